/*
 * Promoted piece; isPromoted is true, so canPromote is false, and getReversePiece gives back a new
 * Kyo on the same side.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 成香 */
public class Narikyo extends Piece {

	public Narikyo(Integer side) {
		super(side, Constant.PIECE_ID_NARIKYO);
	}

	@Override
	public Boolean isPromoted() {
		return true;
	}

	@Override
	public Piece getReversePiece() {
		return new Kyo(getSide());
	}
}
