/*
 * Unpromoted piece; getReversePiece gives a new Narigin on the same side, so canPromote is true.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 銀将 */
public class Gin extends Piece {

	public Gin(Integer side) {
		super(side, Constant.PIECE_ID_GIN);
	}

	@Override
	public Piece getReversePiece() {
		return new Narigin(getSide());
	}
}
