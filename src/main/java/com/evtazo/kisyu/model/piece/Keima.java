/*
 * Unpromoted piece; getReversePiece gives a new Narikei on the same side, so canPromote is true.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 桂馬 */
public class Keima extends Piece {

	public Keima(Integer side) {
		super(side, Constant.PIECE_ID_KEI);
	}

	@Override
	public Piece getReversePiece() {
		return new Narikei(getSide());
	}
}
