/*
 * Keeps Piece's null reverse piece, so canPromote is false.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 金将 */
public class Kin extends Piece {

	public Kin(Integer side) {
		super(side, Constant.PIECE_ID_KIN);
	}
}
