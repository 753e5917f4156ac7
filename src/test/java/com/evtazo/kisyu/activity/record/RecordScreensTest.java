/*
 * Checks the record-management paths of the board's action dialog: saving a record to preferences
 * and reading it back, sharing it as text and pasting text from the clipboard, and loading one by
 * URL from the local server. Each path reaches its screen through item positions in nested
 * dialogs, using menu. Results are compared with position, a string of every square and stand
 * slot, so a round trip must rebuild the whole board, not just the title.
 */
package com.evtazo.kisyu.activity.record;

import static com.evtazo.kisyu.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.view.CapturedPieceButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

	@Test
	public void saveThenRead() throws Exception {
		Activity board = open("居飛車", "横歩取り");
		forward(board, 3); // 18手目 △２八歩打, past 同, 成 and 打
		String want = position(board);
		// Items 1 and then 1 open the save screen.
		menu(board, 1, 1);
		Activity save = next(board);
		((EditText) save.findViewById(R.id.titleText)).setText("横歩");
		save.findViewById(R.id.saveButton).performClick();
		back(board, save);
		SharedPreferences records = board.getSharedPreferences("records", Context.MODE_PRIVATE);
		// The saved text is stored under the key 0001-横歩 and has one line for each of the 18 moves
		// shown.
		assertEquals(18, records.getString("0001-横歩", "").split("\n").length);

		// Item 0 resets to the opening position, where saving is refused with an alert and no
		// screen starts.
		menu(board, 0);
		menu(board, 1, 1);
		assertEquals("初期配置では保存できません", dialogTitle());
		assertNull(shadowOf(board).getNextStartedActivity());

		// Items 1 and then 0 open the saved list; the picked record loads at its opening position,
		// with the saved title shown as the match name.
		menu(board, 1, 0);
		Activity list = next(board);
		tapRow(list, R.id.recordList, "横歩");
		back(board, list);
		assertEquals("棋譜再生画面", title(board));
		assertEquals("横歩", text(board, R.id.matchNameText));
		forward(board, 18);
		assertEquals("18手目 △２八歩打", title(board));
		assertEquals(want, position(board));
	}

	@Test
	public void shareThenPaste() throws Exception {
		Activity board = open("居飛車", "横歩取り");
		// Five steps from move 15 reach move 20, the last, so the shared text holds the whole
		// record.
		forward(board, 5);
		String want = position(board);
		menu(board, 1, 2);
		Intent send = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// Shared lines carry the move number and the move without the ▲ or △ marks. A comment
		// follows its move on a line starting with *.
		assertTrue(text.startsWith("1 ７六歩(77)\n2 ３四歩(33)\n"));
		assertTrue(text.contains("\n10 ２四歩(23)\n"));
		assertTrue(text.contains("\n16 ８八角成(22)\n*後手は角を交換して乱戦を挑みます。\n17 "));
		assertTrue(text.endsWith("\n20 ４五角打\n*後手の角が飛車を狙う激しい変化です。\n"));

		// Header lines before the moves set the match name and the players, who get ▲ and △
		// prefixes and become visible.
		paste(board, "棋戦：竜王戦\n先手：甲\n後手：乙\n" + text);
		assertEquals("竜王戦", text(board, R.id.matchNameText));
		assertEquals("▲甲", text(board, R.id.firstPlayerText));
		assertEquals("△乙", text(board, R.id.secondPlayerText));
		assertEquals(View.VISIBLE, board.findViewById(R.id.firstPlayerText).getVisibility());
		forward(board, 20);
		assertEquals(want, position(board));
		// One step past the last move shows the result: after 20 moves the side that moved last,
		// △, has won.
		forward(board, 1);
		assertEquals("まで後手の勝ち", title(board));
		menu(board, 1, 2);
		// Once players are set, the share subject joins the match name and both players.
		assertEquals("竜王戦(甲 対 乙)", shadowOf(board).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

		// A one-move record ends in ▲'s win; two steps pass ▲７六歩 and reach the result.
		paste(board, "1 ７六歩(77)\n");
		forward(board, 2);
		assertEquals("まで先手の勝ち", title(board));
	}

	@Test
	public void loadFromUrl() throws Exception {
		startDb();
		Activity board = open("居飛車", "横歩取り");
		load(board, "http://wiki.optus.nu/shogi/index.php?cmd=kif&cmds=displaytxt&kid=4");
		// Loading finishes off the main thread, so the main looper runs until the match name
		// changes or the bound runs out.
		waitFor(() -> "王将戦".equals(text(board, R.id.matchNameText)));
		assertEquals("王将戦", text(board, R.id.matchNameText));
		assertEquals("▲木村大輔", text(board, R.id.firstPlayerText));
		assertEquals("△小林修", text(board, R.id.secondPlayerText));
		forward(board, 13);
		assertEquals("13手目 ▲３三桂", title(board));
		assertEquals("Keima0", piece(board, "sq33"));
		forward(board, 7);
		assertEquals("20手目 △３二金", title(board));
		assertEquals("Keima1", piece(board, "sq33"));
		assertEquals("Kin1", piece(board, "sq32"));

		// 404 and empty URLs: the alert, and the board keeps its record
		for (String url : new String[] {"http://wiki.optus.nu/shogi/index.php?cmd=kif&cmds=displaytxt&kid=99", ""}) {
			load(board, url);
			waitFor(() -> "棋譜を読み込めませんでした".equals(dialogTitle()));
			assertEquals("棋譜を読み込めませんでした", dialogTitle());
			assertEquals("20手目 △３二金", title(board));
		}
	}

	/** Opens the action dialog and taps these items in turn. */
	private static void menu(Activity board, int... items) {
		// choose runs the main looper after each item, so each dialog that opens is the latest one
		// when its item is tapped.
		board.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
		for (int item : items) {
			choose(item);
		}
	}

	private static void forward(Activity board, int steps) {
		for (int i = 0; i < steps; i++) {
			board.findViewById(R.id.forwardButton).performClick();
		}
	}

	private static void paste(Activity board, String text) {
		board.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("kif", text));
		// Items 1, 3 and then 1 read the clipboard text in as a record.
		menu(board, 1, 3, 1);
	}

	/** 棋譜管理 → 棋譜を取得 → URLから棋譜を取得, submitting this URL. */
	private static void load(Activity board, String url) throws Exception {
		menu(board, 1, 3, 0);
		Activity form = next(board);
		((EditText) form.findViewById(R.id.titleText)).setText(url);
		form.findViewById(R.id.submitButton).performClick();
		back(board, form);
	}

	private static String text(Activity board, int id) {
		return ((TextView) board.findViewById(id)).getText().toString();
	}

	/** Pieces on the squares, then on the stands with their counts. */
	private static String position(Activity board) {
		StringBuilder sb = new StringBuilder();
		for (int xy = 11; xy < 100; xy++) {
			// Squares run from 11 to 99. Numbers ending in 0 are not squares and add an empty
			// entry, so the string keeps a fixed layout.
			sb.append(xy % 10 == 0 ? "" : piece(board, "sq" + xy)).append(',');
		}
		for (int i = 0; i < 16; i++) {
			// i/8 picks the side and i%8+1 the slot; for example, i 9 gives cp12.
			String name = "cp" + i / 8 + (i % 8 + 1);
			CapturedPieceButton cp = board.findViewById(board.getResources().getIdentifier(name, "id", board.getPackageName()));
			sb.append(piece(board, name)).append("x").append(cp.getPieceCount()).append(';');
		}
		return sb.toString();
	}
}
