/*
 * Promoted piece; isPromoted is true, so canPromote is false, and getReversePiece gives back a new
 * Gin on the same side.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 成銀 */
public class Narigin extends Piece {

	public Narigin(Integer side) {
		super(side, Constant.PIECE_ID_NARIGIN);
	}

	@Override
	public Boolean isPromoted() {
		return true;
	}

	@Override
	public Piece getReversePiece() {
		return new Gin(getSide());
	}
}
