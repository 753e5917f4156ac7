/*
 * Receives the list URL, match kind and last scroll state as extras, fetches the matches through a
 * loader, and shows them sorted and scrolled back to where the user was. A tap marks the match as
 * read in the "checkedRecords" preferences and finishes with the match and the current scroll
 * state, which the caller can pass back in on the next launch. For the two search kinds, the URL,
 * kind and row position are also written to "searchConditions", once on open and again on a tap.
 */
package com.evtazo.kisyu.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.model.adapter.MatchListAdapter;
import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.match.Match;
import com.evtazo.kisyu.util.MatchComparator;
import com.evtazo.kisyu.util.MatchListLoader;

import java.util.Collections;
import java.util.List;

/**
 * Lists the matches found at matchListUrl, newest first, and returns the tapped one's recordUrl,
 * matchTitle and the list's scroll position.
 */
public class MatchListActivity extends Activity implements LoaderManager.LoaderCallbacks<List<Match>> {

	private ListView matchListView;

	private Integer matchKindId;

	private String matchListUrl;

	private Integer matchListPosition;

	private Integer matchListY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_list);

		// matchKindId arrives as an Integer extra, which getIntExtra reads as well.
		Intent intent = getIntent();
		this.matchKindId = intent.getIntExtra("matchKindId", 0);
		this.matchListUrl = intent.getStringExtra("matchListUrl");
		// Row index and pixel offset of the first visible row from the last visit; missing extras
		// give 0 and 0, the top of the list. They are applied in onLoadFinished, once rows exist.
		this.matchListPosition = intent.getIntExtra("matchListPosition", 0);
		this.matchListY = intent.getIntExtra("matchListY", 0);

		// 検索結果は前回の検索結果として保存する
		if (isSearch()) {
			saveSearchCondition(this.matchListPosition);
		}

		this.matchListView = findViewById(R.id.matchList);
		this.matchListView.setOnItemClickListener(itemClicked);

		// onCreateLoader reads matchListUrl and matchKindId, so both must be assigned before this
		// call.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	// 棋譜一覧を読み込む
	public Loader<List<Match>> onCreateLoader(int id, Bundle args) {
		MatchListLoader loader = new MatchListLoader(getApplication());
		loader.setUrl(this.matchListUrl);
		loader.setMatchKindId(this.matchKindId);
		loader.forceLoad();
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<List<Match>> loader, List<Match> matchList) {
		// Sorts the loader's list in place before it reaches the adapter, so row positions, and
		// the saved scroll positions that refer to them, follow MatchComparator's order.
		Collections.sort(matchList, new MatchComparator());
		this.matchListView.setAdapter(new MatchListAdapter(this, R.layout.match_list_item, matchList));
		// E.g. position 12 and Y -30 shows row 12 at the top with its upper 30 pixels scrolled
		// off.
		this.matchListView.setSelectionFromTop(this.matchListPosition, this.matchListY);
	}

	@Override
	public void onLoaderReset(Loader<List<Match>> loader) {
	}

	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			Match match = (Match) matchListView.getItemAtPosition(position);

			// 既読にする
			SharedPreferences.Editor editor = getSharedPreferences("checkedRecords", MODE_PRIVATE).edit();
			editor.putString(MatchListAdapter.getCheckedRecordKey(match), "1");
			editor.apply();

			// 一覧の表示位置
			int listPosition = matchListView.getFirstVisiblePosition();
			View firstView = matchListView.getChildAt(0);
			// getTop is 0 or negative when the first row is partly scrolled off; with no rows
			// shown the offset is 0.
			int listY = (firstView == null) ? 0 : firstView.getTop();

			if (isSearch()) {
				// Overwrites the position saved in onCreate with where the user is now, so a
				// reopened search lands near the tapped row.
				saveSearchCondition(listPosition);
			}

			Intent retIntent = new Intent();
			retIntent.putExtra("recordUrl", match.getRecordUrl());
			retIntent.putExtra("matchTitle", match.getMatchTitle());
			retIntent.putExtra("matchListPosition", listPosition);
			retIntent.putExtra("matchListY", listY);

			setResult(Activity.RESULT_OK, retIntent);
			finish();
		}
	};

	private Boolean isSearch() {
		return Constant.MATCH_KIND_ID_SEARCH.equals(this.matchKindId)
				|| Constant.MATCH_KIND_ID_POSITION_SEARCH.equals(this.matchKindId);
	}

	/**
	 * ShogiBoardActivity.showPreviousSearchResult reads these back.
	 */
	private void saveSearchCondition(Integer listViewPosition) {
		SharedPreferences.Editor editor = getSharedPreferences("searchConditions", MODE_PRIVATE).edit();
		// Only the row index is kept here; the pixel offset listY travels only in the result
		// intent.
		editor.putString("requestUrl", this.matchListUrl);
		editor.putInt("matchKindId", this.matchKindId);
		editor.putInt("listViewPosition", listViewPosition);
		editor.apply();
	}
}
