/*
 * Promoted piece; isPromoted is true, so canPromote is false, and getReversePiece gives back a new
 * Hisha on the same side.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 竜王 */
public class Ryu extends Piece {

	public Ryu(Integer side) {
		super(side, Constant.PIECE_ID_RYU);
	}

	@Override
	public Boolean isPromoted() {
		return true;
	}

	@Override
	public Piece getReversePiece() {
		return new Hisha(getSide());
	}
}
