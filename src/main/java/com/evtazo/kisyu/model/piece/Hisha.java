/*
 * Unpromoted piece; getReversePiece gives a new Ryu on the same side, so canPromote is true.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 飛車 */
public class Hisha extends Piece {

	public Hisha(Integer side) {
		super(side, Constant.PIECE_ID_HISHA);
	}

	@Override
	public Piece getReversePiece() {
		return new Ryu(getSide());
	}
}
