/*
 * Unpromoted piece; getReversePiece gives a new Narikyo on the same side, so canPromote is true.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 香車 */
public class Kyo extends Piece {

	public Kyo(Integer side) {
		super(side, Constant.PIECE_ID_KYO);
	}

	@Override
	public Piece getReversePiece() {
		return new Narikyo(getSide());
	}
}
