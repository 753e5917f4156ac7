package com.evtazo.kisyu.model.piece;

/**
 * A piece of one side (0 = 先手, 1 = 後手) with its Constant.PIECE_ID_* id.
 */
public abstract class Piece implements Cloneable {

	private Integer side;
	private String pieceId;

	public Piece(Integer side, String pieceId) {
		this.side = side;
		this.pieceId = pieceId;
	}

	public String getPieceId() {
		return pieceId;
	}

	public Integer getSide() {
		return side;
	}

	public void setSide(Integer side) {
		this.side = side;
	}

	// 成駒なら true
	public Boolean isPromoted() {
		return false;
	}

	// 成っていない駒で成った駒があるものだけ成れる
	public Boolean canPromote() {
		return !isPromoted() && getReversePiece() != null;
	}

	/**
	 * The promoted piece of an unpromoted one and back, on the same side; null for 金 and 玉.
	 */
	public Piece getReversePiece() {
		return null;
	}

	@Override
	public Piece clone() {
		try {
			return (Piece) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
