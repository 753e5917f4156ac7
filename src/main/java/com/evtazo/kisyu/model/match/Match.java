package com.evtazo.kisyu.model.match;

/**
 * A record in the database's match lists, and the header of a loaded record.
 */
public class Match {

	private String recordUrl;
	private String wholeTitle;
	// yyyy-MM-dd
	private String date;
	private String matchTitle;
	private String playerTitle;
	private String firstPlayer;
	private String secondPlayer;

	public String getRecordUrl() {
		return recordUrl;
	}
	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}
	public void setWholeTitle(String wholeTitle) {
		this.wholeTitle = wholeTitle;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getMatchTitle() {
		return matchTitle;
	}
	public void setMatchTitle(String matchTitle) {
		this.matchTitle = matchTitle;
	}
	public String getPlayerTitle() {
		return playerTitle;
	}
	public void setPlayerTitle(String playerTitle) {
		this.playerTitle = playerTitle;
	}
	public String getFirstPlayer() {
		return firstPlayer;
	}
	public void setFirstPlayer(String firstPlayer) {
		this.firstPlayer = firstPlayer;
	}
	public String getSecondPlayer() {
		return secondPlayer;
	}
	public void setSecondPlayer(String secondPlayer) {
		this.secondPlayer = secondPlayer;
	}

	/**
	 * The match-list row: date, match title and players, separated by spaces; null parts are left out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String text : new String[] {this.date, this.matchTitle, this.playerTitle}) {
			if (text != null) {
				sb.append(sb.length() > 0 ? " " : "").append(text);
			}
		}
		return sb.toString();
	}
}
