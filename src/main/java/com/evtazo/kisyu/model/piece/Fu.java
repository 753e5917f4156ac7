/*
 * Unpromoted piece; getReversePiece gives a new To on the same side, so canPromote is true.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 歩兵 */
public class Fu extends Piece {

	public Fu(Integer side) {
		super(side, Constant.PIECE_ID_FU);
	}

	@Override
	public Piece getReversePiece() {
		return new To(getSide());
	}
}
