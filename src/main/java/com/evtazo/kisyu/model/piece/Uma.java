/*
 * Promoted piece; isPromoted is true, so canPromote is false, and getReversePiece gives back a new
 * Kaku on the same side.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 竜馬 */
public class Uma extends Piece {

	public Uma(Integer side) {
		super(side, Constant.PIECE_ID_UMA);
	}

	@Override
	public Boolean isPromoted() {
		return true;
	}

	@Override
	public Piece getReversePiece() {
		return new Kaku(getSide());
	}
}
