/*
 * Checks that the match loader turns a latest-records page and a player search page into matches,
 * each flattened by load into a url|date|title|players string. It also checks that a latest-list
 * line lacking date and title is dropped, and that the match comparator puts newer dates first and
 * undated matches last.
 */
package com.evtazo.kisyu.util;

import static org.junit.Assert.*;

import com.evtazo.kisyu.Screens;
import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.match.Match;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchListLoaderTest {

	/**
	 * Expected record links start with this base and use cmds=displaytxt, even when the page came
	 * from a local server with cmds=display links.
	 */
	private static final String DB = "http://wiki.optus.nu/shogi/index.php?";

	/** url|date|matchTitle|playerTitle of each match loaded */
	private static List<String> load(String url, Integer matchKindId) {
		MatchListLoader loader = new MatchListLoader(RuntimeEnvironment.getApplication());
		loader.setUrl(url);
		loader.setMatchKindId(matchKindId);
		List<String> rows = new ArrayList<>();
		for (Match m : loader.loadInBackground()) {
			rows.add(String.join("|", m.getRecordUrl(), m.getDate(), m.getMatchTitle(), m.getPlayerTitle()));
		}
		return rows;
	}

	@Test
	public void parsesBothPageForms() throws Exception {
		Screens.startDb();
		String kid = DB + "cmd=kif&cmds=displaytxt&kid=";
		List<String> latest = load(DB + "lan=jp&page=registerdfile", Constant.MATCH_KIND_ID_LATEST);
		assertEquals(5, latest.size());
		// Latest-list players are joined by 対 with no spaces, unlike the search rows below.
		assertEquals(kid + "2|2021-10-08|竜王戦|上野誠対青木健一", latest.get(2));

		assertEquals(Arrays.asList(kid + "1|2024-05-16|名人戦|青木健一 対 石田和彦",
				kid + "2|2021-10-08|竜王戦|上野誠 対 青木健一"),
				load(DB + "cmd=kif&cmds=query3&kisi_a=" + URLEncoder.encode("青木", "EUC-JP"), Constant.MATCH_KIND_ID_SEARCH));
	}

	@Test
	public void skipsLatestLineWithoutTitle() throws Exception {
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/", exchange -> {
			// The kid=7 line ends after its link, with no 棋譜 text, date or title, so only kid=8
			// yields a match, and its AVSB becomes A対B.
			byte[] body = ("NEWDATA <a href=\"index.php?cmd=kif&cmds=display&kid=7\">\n"
					+ "NEWDATA <a href=\"index.php?cmd=kif&cmds=display&kid=8\">棋譜</a>2020-01-02 王座戦<br>AVSB9手<br>\n").getBytes("EUC-JP");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		page.start();
		// Port 0 took a free port; loadInBackground runs on this thread, so the page is read
		// before the server stops.
		List<String> rows = load("http://127.0.0.1:" + page.getAddress().getPort() + "/", Constant.MATCH_KIND_ID_LATEST);
		page.stop(0);
		assertEquals(Arrays.asList(DB + "cmd=kif&cmds=displaytxt&kid=8|2020-01-02|王座戦|A対B"), rows);
	}

	@Test
	public void sortsNewestFirstAndUndatedLast() {
		MatchComparator comparator = new MatchComparator();
		List<Match> matches = new ArrayList<>();
		// Covers a null date, an unreadable one and a duplicate.
		for (String date : new String[] {null, "2019-01-13", "不明", "2021-10-08", "2019-01-13"}) {
			Match match = new Match();
			match.setDate(date);
			matches.add(match);
		}
		assertEquals(0, comparator.compare(matches.get(1), matches.get(4)));
		for (Match a : matches) {
			for (Match b : matches) {
				// Every pair, each match with itself included, must compare with opposite signs,
				// which Collections.sort relies on.
				assertEquals(Integer.signum(comparator.compare(a, b)), -Integer.signum(comparator.compare(b, a)));
			}
		}
		Collections.sort(matches, comparator);
		List<String> dates = new ArrayList<>();
		for (Match match : matches) {
			dates.add(match.getDate());
		}
		// The unreadable date sorts after real dates but before null.
		assertEquals(Arrays.asList("2021-10-08", "2019-01-13", "2019-01-13", "不明", null), dates);
	}
}
