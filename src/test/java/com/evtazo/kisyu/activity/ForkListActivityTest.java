/*
 * Walks the opening lists from the launcher to a board and checks what each list shows and where
 * the board stands. Two helpers here are shared with the other board tests: rows joins a list's
 * rows, and at names the piece on a board square.
 */
package com.evtazo.kisyu.activity;

import static com.evtazo.kisyu.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.kisyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForkListActivityTest {

	static String rows(Activity a) {
		ListView list = a.findViewById(R.id.forkList);
		String s = "";
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is followed by a comma, so an empty list gives "" and every expected string
			// ends with a comma.
			s += list.getItemAtPosition(i) + ",";
		}
		return s;
	}

	static String at(Activity a, String xy) {
		return piece(a, "sq" + xy);
	}

	/** Launcher -> 振り飛車 -> 中飛車: the board stands after move 3 (defaultIndex 2), ５八飛. */
	@Test
	public void start() throws Exception {
		Activity top = launch();
		assertEquals("居飛車,振り飛車,相掛かり,", rows(top));
		tapRow(top, R.id.forkList, "振り飛車");
		Activity branch = next(top);
		assertEquals("四間飛車,中飛車,", rows(branch));
		tapRow(branch, R.id.forkList, "中飛車");
		Activity board = next(branch);
		assertTrue(board instanceof ShogiBoardActivity);
		// Hisha0 on 58 and nothing on 28 show that the rook has moved to the centre file.
		assertEquals("Hisha0", at(board, "58"));
		assertEquals("", at(board, "28"));
		assertEquals("Fu0", at(board, "56"));
		assertEquals("Fu1", at(board, "34"));
		// move 4 (８四歩) is not played yet
		assertEquals("Fu1", at(board, "83"));
		assertEquals("飛車を五筋に振って中央から攻めます。",
				((TextView) board.findViewById(R.id.matchNameText)).getText().toString());
	}
}
