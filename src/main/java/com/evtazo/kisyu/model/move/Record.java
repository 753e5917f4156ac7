package com.evtazo.kisyu.model.move;

import java.util.List;

/**
 * A list of moves written out for saving (getRecordString) or sharing as KIF move lines
 * (getRecordText).
 */
public class Record {

	private String title;
	private List<Move> moveList;
	private String recordString;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMoveList(List<Move> moveList) {
		this.moveList = moveList;
	}

	/**
	 * Builds the saved form read back by ShogiBoardActivity.createMoveList: one line per move,
	 * "fromX,fromY,toX,toY,side,pieceId,0,dropFlag,promoteFlag".
	 */
	public void createRecord() {
		StringBuilder sb = new StringBuilder();
		for (Move move : this.moveList) {
			sb.append(move.getRecordLine()).append("\n");
		}
		this.recordString = sb.toString();
	}

	public String getRecordString() {
		return recordString;
	}

	/**
	 * KIF move lines such as "1 ７六歩(77)", each followed by "*comment" when the move has one.
	 */
	public String getRecordText() {
		StringBuilder sb = new StringBuilder();
		Integer count = 0;
		for (Move move : this.moveList) {
			sb.append(++count).append(" ").append(move.getMoveText(false)).append("\n");
			if (move.getComment() != null && move.getComment().length() > 0) {
				sb.append("*").append(move.getComment()).append("\n");
			}
		}
		return sb.toString();
	}
}
