/*
 * Holds one move in either of two forms: squares and a Piece for a move made on the board, or
 * coordinate strings and a piece id for one read from text. Every output method reads coordinates
 * through getPos and the piece through getPieceId, which prefer the strings and the id, so both
 * forms give the same texts. getRecordLine gives the comma line Record saves, getMoveText the KIF
 * text with origin, and getMoveTextForShogiDB the short form without it.
 */
package com.evtazo.kisyu.model.move;

import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.piece.Piece;
import com.evtazo.kisyu.view.CapturedPieceButton;
import com.evtazo.kisyu.view.SquareButton;

import java.util.Arrays;

/**
 * One move. A move made on the board has its squares and movedPiece; a move read from text has
 * the coordinate strings and movedPieceId. The texts use whichever of the two is present.
 */
public class Move {

	// 筋は全角数字、段は漢数字
	private static final String X_TEXTS = "１２３４５６７８９";
	/**
	 * Index i of X_TEXTS and Y_TEXTS is coordinate i+1, which getXInt, getYInt and the text
	 * methods rely on.
	 */
	private static final String Y_TEXTS = "一二三四五六七八九";
	// 駒名。添字が駒ID
	private static final String[] PIECE_NAMES = {"玉", "金", "銀", "桂", "香", "角", "飛", "歩", "成銀", "成桂", "成香", "馬", "龍", "と"};

	// "1".."9"; drops have previous "0","0"
	private String previousX;
	private String previousY;
	private String currentX;
	private String currentY;
	private SquareButton previousSquare;
	private SquareButton currentSquare;
	// 0 = 先手 ▲, 1 = 後手 △
	private Integer side;
	private Piece movedPiece;
	/**
	 * Piece id as text, the index into PIECE_NAMES, e.g. "7" for 歩.
	 */
	private String movedPieceId;
	private String movedPieceName;
	private Piece capturedPiece;
	private CapturedPieceButton capturedPieceButton;
	/**
	 * didDrop and didPromote are unboxed by the text methods, so both must be set before any of
	 * them is called.
	 */
	private Boolean didDrop;
	private Boolean didPromote;
	private String comment;

	// "７" -> 7
	public Integer getXInt(String x) {
		// A character not in X_TEXTS gives indexOf -1 and so 0.
		return X_TEXTS.indexOf(x) + 1;
	}

	// "六" -> 6
	public Integer getYInt(String y) {
		// A character not in Y_TEXTS likewise gives 0.
		return Y_TEXTS.indexOf(y) + 1;
	}

	/**
	 * The id for movedPieceName (a KIF name, the full-width space of "同　歩" ignored), or null.
	 */
	public String getMovedPieceIdByName() {
		// Alternate spellings are mapped to the names in PIECE_NAMES: "竜" becomes "龍" and is found
		// at index 12, giving "12"; an unknown name gives null.
		String name = this.movedPieceName.replace("　", "").replace("王", "玉").replace("竜", "龍");
		Integer index = Arrays.asList(PIECE_NAMES).indexOf(name);
		return index < 0 ? null : String.valueOf(index);
	}

	// e.g. "▲７六歩(77)", "△２二角成(88)", "▲５五角打"
	public String getMoveText(Boolean withSideMark) {
		String text = getMoveTextForShogiDB(withSideMark);
		if (!this.didDrop) {
			// Drops have no origin; e.g. previousX "7" and previousY "7" add "(77)".
			text += "(" + getPos(this.previousX, this.previousSquare, true) + getPos(this.previousY, this.previousSquare, false) + ")";
		}
		return text;
	}

	// e.g. "5手目 ▲５五角打"
	public String getSimpleMoveTextWithIndex(Integer index) {
		return index + "手目 " + getMoveTextForShogiDB(true);
	}

	// e.g. "７六歩", "２二角成", "５五角打": no origin, never 同 nor 不成
	public String getMoveTextForShogiDB(Boolean withSideMark) {
		String text = withSideMark ? (this.side == Constant.THIS_SIDE ? "▲" : "△") : "";
		// getPos gives 1 to 9, one more than the character index, e.g. "7" picks "７" at index 6.
		text += X_TEXTS.charAt(getPos(this.currentX, this.currentSquare, true) - 1);
		text += Y_TEXTS.charAt(getPos(this.currentY, this.currentSquare, false) - 1);
		// The name comes from the id before promotion, so a promoting move shows e.g. "角" followed
		// by "成".
		text += PIECE_NAMES[Integer.valueOf(getPieceId())];
		if (this.didPromote) {
			text += "成";
		}
		if (this.didDrop) {
			text += "打";
		}
		return text;
	}

	// "fromX,fromY,toX,toY,side,pieceId,0,dropFlag,promoteFlag" (Record の保存形式)
	String getRecordLine() {
		String from = this.didDrop ? "0,0" : getPos(this.previousX, this.previousSquare, true) + "," + getPos(this.previousY, this.previousSquare, false);
		// E.g. ▲７六歩 from 77 gives "7,7,7,6,0,7,0,0,0"; a drop starts with "0,0".
		return from + "," + getPos(this.currentX, this.currentSquare, true) + "," + getPos(this.currentY, this.currentSquare, false)
				+ "," + this.side + "," + getPieceId() + ",0," + (this.didDrop ? "1" : "0") + "," + (this.didPromote ? "1" : "0");
	}

	// 座標の文字列があればそれを、なければマスの位置を使う
	private Integer getPos(String pos, SquareButton square, Boolean isX) {
		// When the string is null the square must be set, or getPosX on null throws.
		if (pos != null) {
			return Integer.valueOf(pos);
		}
		return isX ? square.getPosX() : square.getPosY();
	}

	// 成る前の駒のID
	private String getPieceId() {
		return this.movedPieceId != null ? this.movedPieceId : this.movedPiece.getPieceId();
	}

	public String getPreviousX() {
		return previousX;
	}
	public void setPreviousX(String previousX) {
		this.previousX = previousX;
	}
	public String getPreviousY() {
		return previousY;
	}
	public void setPreviousY(String previousY) {
		this.previousY = previousY;
	}
	public String getCurrentX() {
		return currentX;
	}
	public void setCurrentX(String currentX) {
		this.currentX = currentX;
	}
	public String getCurrentY() {
		return currentY;
	}
	public void setCurrentY(String currentY) {
		this.currentY = currentY;
	}
	public SquareButton getPreviousSquare() {
		return previousSquare;
	}
	public void setPreviousSquare(SquareButton previousSquare) {
		this.previousSquare = previousSquare;
	}
	public SquareButton getCurrentSquare() {
		return currentSquare;
	}
	public void setCurrentSquare(SquareButton currentSquare) {
		this.currentSquare = currentSquare;
	}
	public Integer getSide() {
		return side;
	}
	public void setSide(Integer side) {
		this.side = side;
	}
	public Piece getMovedPiece() {
		return movedPiece;
	}
	public void setMovedPiece(Piece movedPiece) {
		this.movedPiece = movedPiece;
	}
	public String getMovedPieceId() {
		return movedPieceId;
	}
	public void setMovedPieceId(String movedPieceId) {
		this.movedPieceId = movedPieceId;
	}
	public void setMovedPieceName(String movedPieceName) {
		this.movedPieceName = movedPieceName;
	}
	public Piece getCapturedPiece() {
		return capturedPiece;
	}
	public void setCapturedPiece(Piece capturedPiece) {
		this.capturedPiece = capturedPiece;
	}
	public CapturedPieceButton getCapturedPieceButton() {
		return capturedPieceButton;
	}
	public void setCapturedPieceButton(CapturedPieceButton capturedPieceButton) {
		this.capturedPieceButton = capturedPieceButton;
	}
	public Boolean getDidDrop() {
		return didDrop;
	}
	public void setDidDrop(Boolean didDrop) {
		this.didDrop = didDrop;
	}
	public Boolean getDidPromote() {
		return didPromote;
	}
	public void setDidPromote(Boolean didPromote) {
		this.didPromote = didPromote;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
}
