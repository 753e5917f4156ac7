/*
 * Keeps Piece's null reverse piece, so canPromote is false.
 */
package com.evtazo.kisyu.model.piece;

import com.evtazo.kisyu.model.constant.Constant;

/** 玉将 */
public class Gyoku extends Piece {

	public Gyoku(Integer side) {
		super(side, Constant.PIECE_ID_GYOKU);
	}
}
