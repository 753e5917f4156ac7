/*
 * A square button that holds one Piece and its board coordinates; setPiece stores the piece and
 * swaps the image together. Move.getPos reads the coordinates set by setPosition when a move has
 * no coordinate strings.
 */
package com.evtazo.kisyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.model.piece.Piece;

/**
 * A board square showing its piece as the image; the background is left for highlights.
 */
public class SquareButton extends ImageButton {

	// 駒の画像。[side][pieceId] で引く
	private static final int[][] PIECE_IMAGES = {
			{R.drawable.s_gyoku, R.drawable.s_kin, R.drawable.s_gin, R.drawable.s_kei, R.drawable.s_kyo,
					R.drawable.s_kaku, R.drawable.s_hisha, R.drawable.s_fu, R.drawable.s_narigin, R.drawable.s_narikei,
					R.drawable.s_narikyo, R.drawable.s_uma, R.drawable.s_ryu, R.drawable.s_to},
			{R.drawable.g_gyoku, R.drawable.g_kin, R.drawable.g_gin, R.drawable.g_kei, R.drawable.g_kyo,
					R.drawable.g_kaku, R.drawable.g_hisha, R.drawable.g_fu, R.drawable.g_narigin, R.drawable.g_narikei,
					R.drawable.g_narikyo, R.drawable.g_uma, R.drawable.g_ryu, R.drawable.g_to}};

	private Piece piece;
	private Integer posX;
	private Integer posY;

	public SquareButton(Context context) {
		super(context);
	}

	public SquareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public Piece getPiece() {
		return piece;
	}

	// null clears the image
	public void setPiece(Piece piece) {
		this.piece = piece;
		if (piece == null) {
			setImageDrawable(null);
		} else {
			// Row is the side and column the parsed piece id, e.g. side 1 with id "12" picks
			// g_ryu; side must be 0 or 1 and the id 0 to 13.
			setImageResource(PIECE_IMAGES[piece.getSide()][Integer.valueOf(piece.getPieceId())]);
		}
	}

	/**
	 * Until this is called getPosX and getPosY return null.
	 */
	public void setPosition(Integer x, Integer y) {
		this.posX = x;
		this.posY = y;
	}

	public Integer getPosX() {
		return posX;
	}

	public Integer getPosY() {
		return posY;
	}
}
