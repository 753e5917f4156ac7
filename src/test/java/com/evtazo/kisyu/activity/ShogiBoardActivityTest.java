/*
 * Exercises the board screen of one opening record: stepping and swiping through its moves,
 * playing moves by tapping squares and stand slots, turning the board, and editing from a
 * mid-record position. Pieces read as class name plus side, 0 for ▲ and 1 for △. Stand counts come
 * from their labels, which stay empty for one piece. Taps go through tap, which first asserts that
 * each view is clickable, so a test fails at a view that ignores taps. Dialog items are chosen by
 * position, so these tests depend on the item order of the action and promotion dialogs.
 */
package com.evtazo.kisyu.activity;

import static com.evtazo.kisyu.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtazo.kisyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShogiBoardActivityTest {

	// 最終手のマスの背景
	private static final int LAST = Color.argb(90, 150, 111, 51);

	/**
	 * The record opens at move 15. Each forward or rewind tap steps one move, and only the last
	 * move's square has the LAST background, while the others read 0.
	 */
	@Test
	public void replay() throws Exception {
		// defaultIndex 14: after 15 ３四飛(24); ▲ holds three 歩, △ two
		Activity b = open("居飛車", "横歩取り");
		assertEquals("Hisha0", piece(b, "sq34"));
		// Slots cp01 to cp08 belong to ▲'s stand and cp11 to cp18 to △'s.
		assertEquals("Fu0 3", piece(b, "cp01") + " " + num(b, "01"));
		assertEquals("Fu1 2", piece(b, "cp11") + " " + num(b, "11"));
		tap(b, "forwardButton");
		assertEquals("16手目 △８八角成", title(b));
		assertEquals("Uma1", piece(b, "sq88"));
		assertEquals("", piece(b, "sq22"));
		assertEquals("Kaku1", piece(b, "cp12"));
		assertEquals(LAST, color(b, "sq88"));
		// Move 15's square loses its highlight once move 16 is shown.
		assertEquals(0, color(b, "sq34"));
		tap(b, "forwardButton", "forwardButton");
		assertEquals("18手目 △２八歩打", title(b));
		assertEquals("Gin0", piece(b, "sq88"));
		assertEquals("Kaku0", piece(b, "cp02"));
		assertEquals("Fu1", piece(b, "sq28"));
		// One pawn is left on △'s stand after the drop, so its count label is empty rather than 1.
		assertEquals("Fu1 ", piece(b, "cp11") + " " + num(b, "11"));
		assertEquals(LAST, color(b, "sq28"));
		tap(b, "rewindButton", "rewindButton", "rewindButton");
		assertEquals("15手目 ▲３四飛", title(b));
		assertEquals("Kaku1 Kaku0 Gin0", piece(b, "sq22") + " " + piece(b, "sq88") + " " + piece(b, "sq79"));
		assertEquals("", piece(b, "sq28") + piece(b, "cp02") + piece(b, "cp12"));
		assertEquals("2", num(b, "11"));
		// 左へスワイプで初期配置、右へで最終手
		swipe(b, 500, 100);
		assertEquals("棋譜再生画面", title(b));
		assertEquals("Fu0 Fu1 Hisha0", piece(b, "sq77") + " " + piece(b, "sq23") + " " + piece(b, "sq28"));
		assertEquals("", piece(b, "cp01") + num(b, "01") + piece(b, "cp11") + piece(b, "sq34"));
		// A right swipe jumps to the record's last move, move 20.
		swipe(b, 100, 500);
		assertEquals("20手目 △４五角打", title(b));
		assertEquals("Kaku1", piece(b, "sq45"));
		assertEquals("", piece(b, "cp12"));
	}

	@Test
	public void play() throws Exception {
		Activity b = open("居飛車", "横歩取り");
		// Free motion is stored off, so the taps below must obey the rules and promotions must be
		// asked.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putString("isMotionFree", "0").commit();
		b.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
		choose(0);
		assertEquals("対局開始", title(b));
		assertEquals("Fu1 Kaku1 Fu0 Kaku0", piece(b, "sq33") + " " + piece(b, "sq22") + " " + piece(b, "sq77") + " " + piece(b, "sq88"));
		assertEquals("", piece(b, "sq34") + piece(b, "cp01") + num(b, "01") + piece(b, "cp11"));
		// refused: 角 through 77, onto its own 銀, 歩 two squares
		tap(b, "sq88", "sq22", "sq79", "sq88", "sq77", "sq75");
		assertEquals("Kaku0 Kaku1 Gin0 Fu0", piece(b, "sq88") + " " + piece(b, "sq22") + " " + piece(b, "sq79") + " " + piece(b, "sq77"));
		assertEquals("", piece(b, "sq75"));
		// 77 is still selected: ▲７六歩 △３四歩 ▲２二角 (enters)
		tap(b, "sq76");
		assertEquals("1手目 ▲７六歩", title(b));
		tap(b, "sq33", "sq34", "sq88", "sq22");
		// Item 1 of the promotion dialog declines and item 0 promotes, as Kaku0 here and Uma0 at
		// move 7 show.
		asked(1);
		assertEquals("Kaku0 Kaku0", piece(b, "sq22") + " " + piece(b, "cp01"));
		// △９四歩 ▲１三角 (stays)
		tap(b, "sq93", "sq94", "sq22", "sq13");
		asked(1);
		// The captured pawn lands in slot 02; its empty count means one pawn.
		assertEquals("Kaku0 Fu0 ", piece(b, "sq13") + " " + piece(b, "cp02") + " " + num(b, "02"));
		// △９五歩 ▲３五角成 (leaves)
		tap(b, "sq94", "sq95", "sq13", "sq35");
		asked(0);
		assertEquals("7手目 ▲３五角成", title(b));
		assertEquals("Uma0", piece(b, "sq35"));
		// △９六歩 ▲３四馬: a second 歩
		tap(b, "sq95", "sq96", "sq35", "sq34");
		// A second captured pawn joins the same slot, whose label now reads 2.
		assertEquals("Uma0 Fu0 2", piece(b, "sq34") + " " + piece(b, "cp02") + " " + num(b, "02"));
		// △９七歩成 enters ▲'s three ranks
		tap(b, "sq96", "sq97");
		asked(0);
		assertEquals("To1 Fu1", piece(b, "sq97") + " " + piece(b, "cp11"));
		// 二歩 on file 5 is refused, file 9 takes the drop
		tap(b, "cp02", "sq55");
		assertEquals("", piece(b, "sq55"));
		// The stand piece stays selected after the refused drop on 55, so tapping 95 alone drops
		// it there.
		tap(b, "sq95");
		assertEquals("11手目 ▲９五歩打", title(b));
		assertEquals("Fu0 Fu0 ", piece(b, "sq95") + " " + piece(b, "cp02") + " " + num(b, "02"));
		// Restore takes back the last move played: the pawn leaves 95 and the stand reads 2 again.
		b.onOptionsItemSelected(new RoboMenuItem(R.id.action_restore));
		assertEquals("10手目 △９七歩成", title(b));
		assertEquals("", piece(b, "sq95"));
		assertEquals("2", num(b, "02"));
	}

	/**
	 * While the board is turned by 180 degrees, rewind and forward swap directions: rewind from
	 * move 15 shows move 16, and forward comes back to 15.
	 */
	@Test
	public void rotate() throws Exception {
		Activity b = open("居飛車", "横歩取り");
		b.onOptionsItemSelected(new RoboMenuItem(R.id.action_rotate));
		assertEquals(180f, b.findViewById(R.id.boardLayout).getRotation(), 0f);
		tap(b, "rewindButton");
		assertEquals("16手目 △８八角成", title(b));
		tap(b, "forwardButton");
		assertEquals("15手目 ▲３四飛", title(b));
		b.onOptionsItemSelected(new RoboMenuItem(R.id.action_rotate));
		assertEquals(0f, b.findViewById(R.id.boardLayout).getRotation(), 0f);
		tap(b, "forwardButton");
		assertEquals("16手目 △８八角成", title(b));
	}

	/**
	 * Four steps from move 15 reach move 19 with △ to move. Items 1 and then 4 of the action
	 * dialogs let △ drop its bishop from slot 12, and restore undoes the drop.
	 */
	@Test
	public void edit() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putString("isMotionFree", "0").commit();
		Activity b = open("居飛車", "横歩取り");
		// past 18 ２八歩打 to 19 同銀(39); △ to move
		tap(b, "forwardButton", "forwardButton", "forwardButton", "forwardButton");
		b.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
		choose(1);
		choose(4);
		tap(b, "cp12", "sq55");
		assertEquals("20手目 △５五角打", title(b));
		assertEquals("Kaku1", piece(b, "sq55"));
		assertEquals("", piece(b, "cp12"));
		b.onOptionsItemSelected(new RoboMenuItem(R.id.action_restore));
		assertEquals("19手目 ▲２八銀", title(b));
		assertEquals("", piece(b, "sq55"));
		assertEquals("Kaku1 Gin0", piece(b, "cp12") + " " + piece(b, "sq28"));
	}

	/** The promotion dialog is up; taps its item. */
	private static void asked(int item) {
		assertEquals("成りますか？", dialogTitle());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		choose(item);
	}

	/**
	 * Finds a view by its resource name, so squares and slots can be given as strings such as sq88
	 * or cp12.
	 */
	private static View view(Activity b, String name) {
		return b.findViewById(b.getResources().getIdentifier(name, "id", b.getPackageName()));
	}

	/** Taps these views in turn; each must take taps. */
	private static void tap(Activity b, String... names) {
		for (String name : names) {
			assertTrue(name, view(b, name).isClickable());
			view(b, name).performClick();
		}
	}


	/**
	 * Reads the count label beside a stand slot, which is empty for no piece or for one.
	 */
	private static String num(Activity b, String stand) {
		return ((TextView) view(b, "cp_num" + stand)).getText().toString();
	}

	/**
	 * Reads the background colour of a square; 0 is a transparent background, meaning no
	 * highlight.
	 */
	private static int color(Activity b, String name) {
		return ((ColorDrawable) view(b, name).getBackground()).getColor();
	}

	/**
	 * Sends down, move and up events 50 ms apart at y 300 to the activity; whether toX is below or
	 * above fromX picks the swipe's direction.
	 */
	private static void swipe(Activity b, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		b.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		b.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
