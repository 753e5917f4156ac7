/*
 * Downloads a shogi game record over HTTP on a background loader thread and parses it line by line
 * into moves and a match header. loadInBackground reads the tournament, start time and player
 * lines into a fresh Match, and turns each line that fits the move pattern into a Move with
 * alternating sides. Callers set the URL, and optionally the charset, before the load starts; they
 * then take the moves from the result and the header from getMatch.
 */
package com.evtazo.kisyu.util;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import com.evtazo.kisyu.model.match.Match;
import com.evtazo.kisyu.model.move.Move;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecordLoader extends AsyncTaskLoader<List<Move>> {
	private String recordUrl;
	private Match match;
	/**
	 * Text encoding for the response; null or empty falls back to EUC-JP.
	 */
	private String recordCharset;

	public RecordLoader(Context context) {
		super(context);
	}

	/**
	 * Returns capture group 1 of the first match of regexStr anywhere in line, or null when
	 * nothing matches; callers also use that null as a yes/no test, as in the promotion check.
	 */
	private String getMatchedString(String line, String regexStr) {
		String matchedString = null;
		Pattern pattern = Pattern.compile(regexStr);
		Matcher matcher = pattern.matcher(line);
		while (matcher.find()) {
			matchedString = matcher.group(1);
			return matchedString;
		}
		return matchedString;
	}

	@Override
	public List<Move> loadInBackground() {
		final List<Move> moveList = new ArrayList<Move>();

		// Replaced on every load, so a Match given to setMatch beforehand is discarded and
		// getMatch reflects only the last parsed record.
		match = new Match();

		HttpURLConnection connect = null;
		InputStream in = null;
		String enc = "EUC-JP";
		try {
			if (recordCharset != null && recordCharset.length() > 0) {
				enc = recordCharset;
				Log.e("", "# Set Charset : " + enc);
			} else {
				Log.e("", "# Charset is default EUC-JP!");
			}

			System.out.println("# [RecordLoader] url:" + recordUrl);
			URL url = new URL(recordUrl);
			connect = (HttpURLConnection) url.openConnection();
			connect.setRequestMethod("GET");
			connect.connect();
			in = connect.getInputStream();
			InputStreamReader inReader = new InputStreamReader(in, enc);
			BufferedReader bufferedReader = new BufferedReader(inReader, 65536);


			String line = "";
			// Kept outside the loop so their values survive from one move line to the next.
			String xStr = "";
			String yStr = "";
			int moveCount = 0;
			while ((line = bufferedReader.readLine()) != null) {

				if (line.contains("棋戦：")) {
					match.setMatchTitle(getMatchedString(line, "棋戦：(.*)"));
				}

				if (line.contains("開始日時：")) {
					match.setDate(getMatchedString(line, "開始日時：(.*)"));
				}

				if (line.contains("先手：")) {
					match.setFirstPlayer(getMatchedString(line, "先手：(.*)"));
				}

				if (line.contains("後手：")) {
					match.setSecondPlayer(getMatchedString(line, "後手：(.*)"));
				}


				String previousX;
				String previousY;
				String pieceName;
				String pieceId;
				String drop;
				String currentX;
				String currentY;
				String side;

				// A move line: move number, destination, piece, then origin square or drop marker
				String regexForPlayerMove = "[0-9]+\\s+.*(\\([1-9][1-9]\\)|打)";

				Pattern pattern = Pattern.compile(regexForPlayerMove);
				Matcher matcher = pattern.matcher(line);
				if (matcher.find()) {
					moveCount = moveCount + 1;

					// A "同" move names no destination, so xStr and yStr keep the square parsed
					// from the previous move line; only the origin digits and the piece are read
					// here.
					if (line.contains("同")) {
						previousX = getMatchedString(line, "[0-9]+.*\\(([1-9])[1-9]\\)");
						previousY = getMatchedString(line, "[0-9]+.*\\([1-9]([1-9])\\)");
						pieceName = getMatchedString(line, "[0-9]+\\s+同\\s*(.*)\\([1-9]([1-9])\\)");
						drop = "0";
					} else {
						// For "1 ７六歩(77)", xStr is "７", yStr is "六", pieceName is "歩" and the
						// origin is "7", "7"; the two characters are passed to getXInt and getYInt
						// below.
						xStr = getMatchedString(line, "[0-9]+\\s+(.)");
						yStr = getMatchedString(line, "[0-9]+\\s+.(.)");

						if (line.contains("打")) {
							// A drop has no origin square, so the origin is "0", "0"; for "5 ５五角打"
							// pieceName is "角".
							previousX = "0";
							previousY = "0";
							pieceName = getMatchedString(line, "[0-9]+\\s+..(.*)打");
							drop = "1";
						} else {
							previousX = getMatchedString(line, "[0-9]+\\s+.*\\(([1-9])[1-9]\\)");
							previousY = getMatchedString(line, "[0-9]+\\s+.*\\([1-9]([1-9])\\)");
							pieceName = getMatchedString(line, "[0-9]+\\s+..(.*)\\([1-9][1-9]\\)");
							drop = "0";
						}
					}

					String isPromoted = "0";
					// "不成" is tested first because it also ends in "成". For example, "銀不成" becomes
					// piece "銀" with isPromoted "0", and "銀成" becomes "銀" with isPromoted "1".
					if (getMatchedString(pieceName, "(.*不成$)") != null) {
						pieceName = getMatchedString(pieceName, "(.*)不成");
					} else if (getMatchedString(pieceName, "(.*成$)") != null) {
						pieceName = getMatchedString(pieceName, "(.*)成");
						isPromoted = "1";
					}

					Move tempMove = new Move();
					tempMove.setMovedPieceName(pieceName);

					currentX = String.valueOf(tempMove.getXInt(xStr));
					currentY = String.valueOf(tempMove.getYInt(yStr));
					side = "0";
					// Odd move numbers get side 0 and even ones side 1, so the first move line
					// counts as the first player's.
					if ((moveCount % 2) == 0) {
						side = "1";
					}

					pieceId = tempMove.getMovedPieceIdByName();
					// A piece name with no known id ends reading; moves parsed before it are still
					// returned.
					if (pieceId == null) {
						Log.e("", "pieceId is null!!");
						break;
					}

					tempMove.setPreviousX(previousX);
					tempMove.setPreviousY(previousY);
					tempMove.setCurrentX(currentX);
					tempMove.setCurrentY(currentY);
					tempMove.setSide(Integer.valueOf(side));
					tempMove.setMovedPieceId(pieceId);
					
					if (drop.equals("1")) {
						tempMove.setDidDrop(true);
					} else {
						tempMove.setDidDrop(false);
					}

					if (isPromoted.equals("1")) {
						
						tempMove.setDidPromote(true);
					} else {
						tempMove.setDidPromote(false);
					}
					
					
					moveList.add(tempMove);

				}

			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// A load that fails part way returns no moves, so the caller shows its alert and not a
			// cut-off record.
			moveList.clear();
			e.printStackTrace();
		} catch (Exception e) {
			moveList.clear();
			e.printStackTrace();
		} finally {
			// Cleanup errors are ignored so that the collected list is still returned.
			if (connect != null) {
				try {
					connect.disconnect();
				} catch (Exception e1) {
				}
			}

			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e1) {
			}
		}

		return moveList;
	}

	public String getRecordUrl() {
		return recordUrl;
	}

	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}

	public Match getMatch() {
		return match;
	}

	public void setMatch(Match match) {
		this.match = match;
	}

	public String getRecordCharset() {
		return recordCharset;
	}

	public void setRecordCharset(String recordCharset) {
		this.recordCharset = recordCharset;
	}

}
