/*
 * Promoted piece; isPromoted is true, so canPromote is false, and getReversePiece gives back a new
 * Keima on the same side.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 成桂 */
public class Narikei extends Piece {

	public Narikei(Integer side) {
		super(side, Constant.PIECE_ID_NARIKEI);
	}

	@Override
	public Boolean isPromoted() {
		return true;
	}

	@Override
	public Piece getReversePiece() {
		return new Keima(getSide());
	}
}
