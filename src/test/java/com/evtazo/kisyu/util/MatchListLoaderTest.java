package com.evtazo.kisyu.util;

import static org.junit.Assert.*;

import com.evtazo.kisyu.Screens;
import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.match.Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchListLoaderTest {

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
		assertEquals(kid + "2|2021-10-08|竜王戦|上野誠対青木健一", latest.get(2));

		assertEquals(Arrays.asList(kid + "1|2024-05-16|名人戦|青木健一 対 石田和彦",
				kid + "2|2021-10-08|竜王戦|上野誠 対 青木健一"),
				load(DB + "cmd=kif&cmds=query3&kisi_a=" + URLEncoder.encode("青木", "EUC-JP"), Constant.MATCH_KIND_ID_SEARCH));
	}
}
