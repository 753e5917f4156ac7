/*
 * Fetches a page by HTTP GET from the url field in the background, reads it as EUC-JP text line by
 * line, and turns matching lines into Match objects, parsed in a way chosen by matchKindId. setUrl
 * and setMatchKindId must both be called before the load runs, since loadInBackground reads the
 * two fields and nothing else sets them. Each line is matched on its own. When reading fails, the
 * exception is printed, reading stops, and the list built so far is returned.
 */
package com.evtazo.kisyu.util;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.match.Match;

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

public class MatchListLoader extends AsyncTaskLoader<List<Match>> {

	/**
	 * Address of the page to read; the loader passes it straight to new URL.
	 */
	private String url;
	/**
	 * Selects the parsing mode; a value matching neither the latest kind nor either search kind
	 * reads the whole page and returns an empty list.
	 */
	private Integer matchKindId;
	
	public MatchListLoader(Context context) {
		super(context);
	}

	@Override
	public List<Match> loadInBackground() {

		HttpURLConnection connection = null;
		InputStream inputStream = null;

		List<Match> matchList = new ArrayList<Match>();

		try {

			Log.e("", "# [url]" + url);
			URL mURL = new URL(url);
			Log.e("", "# URL : " + mURL);
			connection = (HttpURLConnection) mURL.openConnection();
			connection.setRequestMethod("GET");

			connection.connect();
			inputStream = connection.getInputStream();

			// The page is decoded as EUC-JP, and a 64 KB buffer is used for reading.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "EUC-JP"), 1024 * 64);
			String line = "";

			while ((line = reader.readLine()) != null) {

				// In latest mode, each line containing NEWDATA yields at most one Match.
				if (matchKindId == Constant.MATCH_KIND_ID_LATEST) {
					if (line.contains("NEWDATA")) {
						Match match = new Match();
						
						// The greedy .* runs from "index.php" to the last "kid=" and its digits on
						// the line. Every "display" in that text becomes "displaytxt", and the
						// result is appended to the fixed base address.
						Pattern urlP = Pattern.compile("(index\\.php.*kid=\\d+)");
						Matcher urlM = urlP.matcher(line);
						if(urlM.find()) {
							String recUrl = "http://wiki.optus.nu/shogi/" + urlM.group(1).replace("display", "displaytxt");
							match.setRecordUrl(recUrl);
						}
						


						String wholeTitle = null;
						// The whole title is the text between the first "</a>" and the next "<".
						Pattern titleP = Pattern.compile("\\<\\/a\\>(.*?)\\<");
						Matcher titleM = titleP.matcher(line);

						if (titleM.find()) {
							wholeTitle = titleM.group(1);
							match.setWholeTitle(wholeTitle);
						}

						
						Pattern dateP = Pattern.compile("(\\d+-\\d+-\\d+)");
						// With no title found, an empty string is matched instead, so the date
						// search fails and the line is skipped.
						Matcher dateM = dateP.matcher(wholeTitle == null ? "" : wholeTitle);
						
						// A line with no title, or whose title holds no digits-dash-digits-dash-digits
						// date, is skipped and never added.
						if(dateM.find()) {
							match.setDate(dateM.group(1));
						}else {
							continue;
						}
						
						
						// This match is a run of non-digits containing VS and followed by digits;
						// VS becomes 対 in the player title.
						Pattern playerP = Pattern.compile("\\>(\\D+VS\\D+)\\d+");
						Matcher playerM = playerP.matcher(line);
						
						if(playerM.find()) {
							String playerTitle = playerM.group(1).replace("VS", "対");
							match.setPlayerTitle(playerTitle);
						}
						
						
						// wholeTitle is non-null here because the date search above succeeded on
						// it. The match title is what follows the first date and any whitespace.
						Pattern matchP = Pattern.compile("\\d+-\\d+-\\d+\\s*(.*)");
						Matcher matchM = matchP.matcher(wholeTitle);
						if(matchM.find()) {
							match.setMatchTitle(matchM.group(1));
						}
						
						matchList.add(match);

					}

				} else if (matchKindId == Constant.MATCH_KIND_ID_SEARCH || matchKindId == Constant.MATCH_KIND_ID_POSITION_SEARCH) {
					if (line.contains("Table")) {
						String[] lines = line.split("<A Href");

						for (String singleLine : lines) {

							Match match = new Match();

							Pattern urlP = Pattern.compile("(index\\.php.*kid=\\d+)");
							Matcher urlM = urlP.matcher(singleLine);
							if (urlM.find()) {
								String recUrl = "http://wiki.optus.nu/shogi/" + urlM.group(1).replace("display", "displaytxt");
								match.setRecordUrl(recUrl);
							} else {
								// Pieces with no record link, such as the text before the first
								// link, are dropped.
								continue;
							}


							// The piece needs five "</Td><Td>" separators. Group 1 is the rest of
							// the link, and groups 2 to 5 are the following cells: the title, two
							// players and the date.
							Pattern titleP = Pattern
									.compile("(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>");
							Matcher titleM = titleP.matcher(singleLine);

							if (titleM.find()) {

								String wholeTitle = titleM.group(2);
								match.setWholeTitle(wholeTitle);
								match.setMatchTitle(wholeTitle);

							} else {
								continue;
							}


							Pattern dateP = Pattern
									.compile("(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>");
							// This uses the same pattern and input as the title match, so it finds
							// the same groups; group 5 is the date.
							Matcher dateM = dateP.matcher(singleLine);

							if (dateM.find()) {
								match.setDate(dateM.group(5));
							} else {
								continue;
							}


							String player1 = "";
							Pattern player1P = Pattern.compile("(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>");
							Matcher player1M = player1P.matcher(singleLine);
							if (player1M.find()) {
								player1 = player1M.group(3);
							}

							String player2 = "";
							Pattern player2P = Pattern.compile("(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>(.*?)</Td><Td>");
							Matcher player2M = player2P.matcher(singleLine);

							if (player2M.find()) {
								player2 = player2M.group(4);
							}

							// The player title is set only when both cells are non-empty, e.g. "A
							// 対 B".
							if (player1.length() > 0 && player2.length() > 0) {
								String playerTitle = player1 + " 対 " + player2;
								match.setPlayerTitle(playerTitle);
							}

							matchList.add(match);

						}
					}

				}

			}

		} catch (MalformedURLException e) {
			// On any of these failures, the matches parsed before the failure are still returned.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection is disconnected and then the stream is closed. Errors here are
			// ignored so that the list is still returned.
			try {
				if (connection != null) {
					connection.disconnect();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {

			}
		}

		return matchList;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getMatchKindId() {
		return matchKindId;
	}

	public void setMatchKindId(Integer matchKindId) {
		this.matchKindId = matchKindId;
	}

}
