/*
 * Drives the board screen through the shared screen helpers and checks three of its links to other
 * screens. The home button leads to the move list, and the row picked there comes back as a result
 * that moves the board to that move. The comment button leads to the comment screen, which shows
 * the comment text and the board bitmap the application holds only while that screen lives. The
 * settings screen saves sound and free-motion flags that change which moves the board accepts.
 * Each test opens its board from the launcher by tapping list titles, so the record and its
 * starting move come from the app's own data.
 */
package com.evtazo.kisyu.activity;

import static com.evtazo.kisyu.Screens.*;
import static com.evtazo.kisyu.activity.ForkListActivityTest.at;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.activity.comment.CommentActivity;
import com.evtazo.kisyu.util.ShogiBoardApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Each test runs in its own Robolectric application, so preferences written in settings start
 * empty in the other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardScreensTest {

	/** 横歩取り opens after move 15; picking move 5 in the list shows the board after ２五歩. */
	@Test
	public void moveList() throws Exception {
		Activity board = open("居飛車", "横歩取り");
		// Here the home button does not go up: it starts the move list, which next then builds
		// from the board's last started intent.
		board.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		Activity list = next(board);
		ListView rows = list.findViewById(R.id.moveList);
		assertEquals(20, rows.getCount());
		assertEquals("1 ▲７六歩(77)", rows.getItemAtPosition(0));
		// Row 14 is checked because the board stands after move 15 and rows count from zero, with
		// move 1 in row 0.
		assertEquals(14, rows.getCheckedItemPosition());
		tapRow(list, R.id.moveList, "5 ▲２五歩(26)");
		// The list's result intent goes back to the board, which redraws the position at the
		// picked move, so the pawn has left 26 for 25.
		back(board, list);
		assertEquals("5手目 ▲２五歩", title(board));
		assertEquals("Fu0", at(board, "25"));
		assertEquals("", at(board, "26"));
		assertEquals("Fu1", at(board, "84"));
		assertEquals("Fu1", at(board, "34"));
	}

	/** Move 15 has a comment; move 17 (同銀) has none. */
	@Test
	public void comment() throws Exception {
		Activity board = open("居飛車", "横歩取り");
		View button = board.findViewById(R.id.commentButton);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		ShogiBoardApplication app = (ShogiBoardApplication) board.getApplication();
		// The comment screen is built here instead of with next, so the test keeps its controller
		// and can destroy it, which is what releases the shared bitmap.
		ActivityController<CommentActivity> c = Robolectric.buildActivity(CommentActivity.class,
				shadowOf(board).getNextStartedActivity()).setup();
		Activity comment = c.get();
		assertEquals("先手が横歩を取りました。",
				((TextView) comment.findViewById(R.id.commentTextView)).getText().toString());
		assertNotNull(app.getBoardImageBitmap());
		assertSame(app.getBoardImageBitmap(),
				((BitmapDrawable) ((ImageView) comment.findViewById(R.id.boardImage)).getDrawable()).getBitmap());
		comment.finish();
		c.destroy();
		assertNull(app.getBoardImageBitmap());
		// Two steps forward from move 15 reach move 17, whose missing comment hides the button.
		board.findViewById(R.id.forwardButton).performClick();
		board.findViewById(R.id.forwardButton).performClick();
		assertEquals(View.GONE, button.getVisibility());
	}

	/**
	 * Taps the source square, then the target; whether the piece lands depends on the free-motion
	 * flag and on the move's legality.
	 */
	static void move(Activity board, String from, String to) {
		square(board, from).performClick();
		square(board, to).performClick();
	}

	@Test
	public void settings() throws Exception {
		Activity board = open("相掛かり");
		board.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
		choose(0); // 盤面を初期化: play mode
		move(board, "77", "55"); // free motion on: a pawn jumps
		assertEquals("Fu0", at(board, "55"));

		board.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		Activity setting = next(board);
		CheckBox sound = setting.findViewById(R.id.soundCheck);
		Switch motion = setting.findViewById(R.id.motionSwitch);
		assertTrue(sound.isChecked() && motion.isChecked());
		sound.setChecked(false);
		motion.setChecked(false);
		setting.findViewById(R.id.saveButton).performClick();
		// The settings screen stores each unchecked flag as the string "0", not as a boolean.
		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
		assertEquals("0", pref.getString("soundFlag", null));
		assertEquals("0", pref.getString("isMotionFree", null));
		// The board gets the settings result before the next move, which is then checked against
		// the new flags.
		back(board, setting);

		move(board, "33", "35"); // free motion off: refused
		assertEquals("Fu1", at(board, "33"));
		assertEquals("", at(board, "35"));
		// 33 stays selected after the refused jump, so tapping 34 alone completes the pawn's
		// one-step move.
		square(board, "34").performClick(); // the pawn's own step is still allowed
		assertEquals("Fu1", at(board, "34"));

		// reopened through 設定 of the action dialog: saved values shown; cancel keeps them
		board.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
		// Item 2 of the action dialog starts the same settings screen that the home button starts.
		choose(2);
		setting = next(board);
		sound = setting.findViewById(R.id.soundCheck);
		assertFalse(sound.isChecked() || ((Switch) setting.findViewById(R.id.motionSwitch)).isChecked());
		sound.setChecked(true);
		setting.findViewById(R.id.cancelButton).performClick();
		assertEquals("0", pref.getString("soundFlag", null));
	}
}
