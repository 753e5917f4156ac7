/*
 * Drives the record search reached through 棋譜検索 in the board's action dialog, where menu picks an
 * item of the search dialog. Item 0 is the condition search, 1 the search by the board's current
 * position, 2 the newest records and 3 the previous search. Condition screens open from the
 * condition list and hand their values back through back. Found lists are filled by loaders, so
 * rows waits for an adapter before reading. The board field holds the current test's board and is
 * set at the start of each test.
 */
package com.evtazo.kisyu.activity.search;

import static com.evtazo.kisyu.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.kisyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordTest {

	private Activity board;

	/** 棋譜検索 in the board's action dialog, then this item of the search dialog */
	private void menu(int item) {
		this.board.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
		choose(3);
		choose(item);
	}

	/** The rows of a list once its loader has filled it */
	private static List<String> rows(Activity activity, int listId) throws Exception {
		ListView list = activity.findViewById(listId);
		// The loader sets the adapter when its rows arrive, so reading waits for that first, up to
		// the bound of waitFor.
		waitFor(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(String.valueOf(list.getItemAtPosition(i)));
		}
		return rows;
	}

	/**
	 * Taps a row of the condition list and builds the screen it starts.
	 */
	private static Activity condition(Activity search, String row) throws Exception {
		tapRow(search, R.id.conditionListView, row);
		return next(search);
	}

	/**
	 * Submits a condition screen and returns its result to the search screen.
	 */
	private static void submit(Activity search, Activity screen) {
		screen.findViewById(R.id.submitButton).performClick();
		back(search, screen);
	}

	/**
	 * A condition chosen from a list returns on the row tap alone, without a submit button.
	 */
	private static void pick(Activity search, Activity screen, int listId, String row) {
		tapRow(screen, listId, row);
		back(search, screen);
	}

	private static Activity player(Activity search, String name) throws Exception {
		Activity screen = condition(search, "対局者");
		((EditText) screen.findViewById(R.id.playerNameText)).setText(name);
		return screen;
	}

	@Test
	public void conditionSearch() throws Exception {
		startDb();
		this.board = open("振り飛車", "中飛車");
		menu(0);
		Activity search = next(this.board);
		pick(search, condition(search, "棋戦"), R.id.matchConditionListView, "竜王戦");
		submit(search, player(search, "青木"));
		pick(search, condition(search, "戦型"), R.id.strategyConditionListView, "横歩取り");
		// DatePicker months count from zero, so months 0 and 11 show as 01 and 12 in the condition
		// row.
		Activity term = condition(search, "期間");
		((DatePicker) term.findViewById(R.id.startDatePicker)).updateDate(2020, 0, 1);
		((DatePicker) term.findViewById(R.id.endDatePicker)).updateDate(2022, 11, 31);
		submit(search, term);
		List<String> conditions = Arrays.asList("棋戦：竜王戦", "対局者：青木", "戦型：横歩取り", "期間：2020/01/01 〜 2022/12/31");
		assertEquals(conditions, rows(search, R.id.conditionListView));

		search.findViewById(R.id.searchButton).performClick();
		Activity list = next(search);
		// Only one record on the local server meets all four conditions.
		assertEquals(Arrays.asList("2021-10-08 竜王戦 上野誠 対 青木健一"), rows(list, R.id.matchList));
		tapRow(list, R.id.matchList, "竜王戦");
		// The chosen row goes back to the search screen, and the search screen's result goes on to
		// the board, which loads the record off the main thread.
		back(search, list);
		back(this.board, search);
		TextView match = this.board.findViewById(R.id.matchNameText);
		waitFor(() -> "竜王戦".equals(match.getText().toString()));
		assertEquals("竜王戦", match.getText().toString());
		for (int id : new int[] {R.id.firstPlayerText, R.id.secondPlayerText}) {
			assertEquals(View.VISIBLE, this.board.findViewById(id).getVisibility());
		}
		assertEquals("▲上野誠", ((TextView) this.board.findViewById(R.id.firstPlayerText)).getText().toString());
		this.board.findViewById(R.id.forwardButton).performClick();
		assertEquals("1手目 ▲７六歩", title(this.board));

		// reopened, the screen shows the conditions searched with
		menu(0);
		// On reopening, the search screen keeps the conditions it searched with.
		assertEquals(conditions, rows(next(this.board), R.id.conditionListView));
	}

	@Test
	public void conditionRules() throws Exception {
		this.board = open("振り飛車", "中飛車");
		menu(0);
		Activity search = next(this.board);
		submit(search, player(search, "青木"));
		// the delete button empties the field; Cancel keeps the old value
		Activity screen = condition(search, "対局者");
		EditText field = screen.findViewById(R.id.playerNameText);
		// Reopening the player screen shows the saved value; delete and then cancel return no
		// change.
		assertEquals("青木", field.getText().toString());
		screen.findViewById(R.id.deleteButton).performClick();
		assertEquals("", field.getText().toString());
		screen.findViewById(R.id.cancelButton).performClick();
		back(search, screen);
		assertEquals("対局者：青木", rows(search, R.id.conditionListView).get(1));

		// clear empties every condition; searching with none starts nothing
		search.findViewById(R.id.clearButton).performClick();
		assertEquals(Arrays.asList("棋戦：", "対局者：", "戦型：", "期間："), rows(search, R.id.conditionListView));
		// With every condition empty, search shows an alert and starts no screen.
		search.findViewById(R.id.searchButton).performClick();
		assertEquals("検索条件を指定してください", dialogTitle());
		assertNull(shadowOf(search).getNextStartedActivity());
		// an emptied player field is no condition either
		submit(search, player(search, ""));
		search.findViewById(R.id.searchButton).performClick();
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void positionSearch() throws Exception {
		startDb();
		this.board = open("居飛車", "横歩取り");
		// 15 moves, 同 among them
		menu(1);
		// At move 15 the position search finds one record.
		assertEquals(Arrays.asList("2021-10-08 竜王戦 上野誠 対 青木健一"), rows(next(this.board), R.id.matchList));
		// Thirteen steps back from move 15 reach move 2; the search then uses this earlier
		// position and finds three records.
		for (int i = 0; i < 13; i++) {
			this.board.findViewById(R.id.rewindButton).performClick();
		}
		assertEquals("2手目 △３四歩", title(this.board));
		menu(1);
		assertEquals(Arrays.asList("2021-10-08 竜王戦 上野誠 対 青木健一", "2019-01-13 王将戦 木村大輔 対 小林修",
				"2017-03-02 順位戦 大西隆 対 加藤正人"), rows(next(this.board), R.id.matchList));
	}

	@Test
	public void newRecords() throws Exception {
		startDb();
		this.board = open("振り飛車", "中飛車");
		menu(2);
		Activity list = next(this.board);
		// The newest records list shows five rows, most recent first.
		assertEquals(Arrays.asList("2024-05-16 名人戦 青木健一対石田和彦", "2022-06-04 棋聖戦 石田和彦対斉藤光",
				"2021-10-08 竜王戦 上野誠対青木健一", "2019-01-13 王将戦 木村大輔対小林修", "2017-03-02 順位戦 大西隆対加藤正人"),
				rows(list, R.id.matchList));
		tapRow(list, R.id.matchList, "竜王戦");
		back(this.board, list);
		TextView match = this.board.findViewById(R.id.matchNameText);
		waitFor(() -> "竜王戦".equals(match.getText().toString()));

		// reopened, the record opened is grey
		menu(2);
		list = next(this.board);
		// Called only to wait for the loader before the row views are made.
		rows(list, R.id.matchList);
		ListView view = list.findViewById(R.id.matchList);
		int[] colours = new int[5];
		for (int i = 0; i < 5; i++) {
			// Views are made straight from the adapter, so each colour comes from its getView with
			// no drawing.
			colours[i] = ((TextView) view.getAdapter().getView(i, null, view)).getCurrentTextColor();
		}
		int black = 0xFF000000;
		// Only the third row, the record just opened, is grey; the others are black.
		assertArrayEquals(new int[] {black, black, 0xFF777777, black, black}, colours);
	}

	@Test
	public void previousSearch() throws Exception {
		startDb();
		this.board = open("居飛車", "横歩取り");
		menu(3);
		// Before any search, the previous-search item shows an alert and starts no screen.
		assertEquals("検索履歴がありません", dialogTitle());
		assertNull(shadowOf(this.board).getNextStartedActivity());

		menu(1);
		List<String> found = rows(next(this.board), R.id.matchList);
		// the new records list is no search
		menu(2);
		rows(next(this.board), R.id.matchList);
		// The previous search repeats the position search, not the newest list, and gets the same
		// single row.
		menu(3);
		assertEquals(found, rows(next(this.board), R.id.matchList));
		assertEquals(1, found.size());
	}
}
