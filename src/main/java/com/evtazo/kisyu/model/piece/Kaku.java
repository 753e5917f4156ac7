/*
 * Unpromoted piece; getReversePiece gives a new Uma on the same side, so canPromote is true.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 角行 */
public class Kaku extends Piece {

	public Kaku(Integer side) {
		super(side, Constant.PIECE_ID_KAKU);
	}

	@Override
	public Piece getReversePiece() {
		return new Uma(getSide());
	}
}
