/*
 * Promoted piece; isPromoted is true, so canPromote is false, and getReversePiece gives back a new
 * Fu on the same side.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** と金 */
public class To extends Piece {

	public To(Integer side) {
		super(side, Constant.PIECE_ID_TO);
	}

	@Override
	public Boolean isPromoted() {
		return true;
	}

	@Override
	public Piece getReversePiece() {
		return new Fu(getSide());
	}
}
