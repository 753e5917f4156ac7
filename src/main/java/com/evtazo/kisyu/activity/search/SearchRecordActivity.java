/*
 * Runs the record search screen: it lists four condition rows (tournament, player, opening,
 * period), opens a picker activity for the tapped row, and launches MatchListActivity with a built
 * query URL when Search is pressed. The condition fields are shared state. restoreSearchCondition
 * fills them from SharedPreferences in onCreate, onActivityResult updates them along with the row
 * text, the clear button resets them, and the search handler saves them back. Each row's list
 * position equals its request-code constant, which is how both the click handler and
 * onActivityResult find the row. A result from MatchListActivity is passed up unchanged and this
 * screen closes.
 */
package com.evtazo.kisyu.activity.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtazo.kisyu.R;
import com.evtazo.kisyu.activity.MatchListActivity;
import com.evtazo.kisyu.model.constant.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchRecordActivity extends Activity {

	private List<String> conditionList;

	private ArrayAdapter<String> conditionListAdapter;

	private ListView conditionListView;

	private Button searchButton;

	private Button clearButton;

	/**
	 * A null condition value means that condition is not set; for the player name an empty string
	 * counts the same way.
	 */
	private String matchName;

	private String playerName;

	private String strategyName;

	/**
	 * Date parts are kept as the strings TermConditionActivity returns, with months in their
	 * displayed form; they become 0-based ints only when sent back to that picker.
	 */
	private String startYear;

	private String startMonth;

	private String startDay;

	private String endYear;

	private String endMonth;

	private String endDay;

	/**
	 * Display form of the period; a non-null value is what the search check counts as a period
	 * being set.
	 */
	private String termText;

	private static final String matchConditionText = "棋戦";

	private static final String playerConditionText = "対局者";

	private static final String strategyConditionText = "戦型";

	private static final String termConditionText = "期間";

	private static final String noConditionText = "";

	/**
	 * Request codes that double as row positions in conditionList; onCreate adds the rows in this
	 * same order, so reordering either one breaks the mapping.
	 */
	private static final int matchConditionActivityIndex = 0;

	private static final int playerConditionActivityIndex = 1;

	private static final int strategyConditionActivityIndex = 2;

	private static final int termConditionActivityIndex = 3;

	/**
	 * Request code for the results screen only; it has no row in the list.
	 */
	private static final int searchResultActivityIndex = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_record);

		// ListViewの設定
		conditionList = new ArrayList<String>();
		// Must run before the rows are built so that restored conditions appear in their text.
		restoreSearchCondition();

		// ListView項目の条件指定内容表示
		if (matchName != null) {
			conditionList.add(matchConditionText + "：" + matchName);
		} else {
			conditionList.add(matchConditionText + "：");
		}
		if (playerName != null) {
			conditionList.add(playerConditionText + "：" + playerName);
		} else {
			conditionList.add(playerConditionText + "：");
		}
		if (strategyName != null) {
			conditionList.add(strategyConditionText + "：" + strategyName);
		} else {
			conditionList.add(strategyConditionText + "：");
		}
		if (termText != null) {
			conditionList.add(termConditionText + "：" + termText);
		} else {
			conditionList.add(termConditionText + "：");
		}
		conditionListView = findViewById(R.id.conditionListView);
		conditionListAdapter = new ArrayAdapter<String>(this, R.layout.condition_list_item,
				conditionList);
		conditionListView.setAdapter(conditionListAdapter);

		conditionListView.setOnItemClickListener(itemClicked);

		// ボタンの設定
		searchButton = findViewById(R.id.searchButton);
		searchButton.setOnClickListener(searchButtonClicked);
		clearButton = findViewById(R.id.clearButton);
		clearButton.setOnClickListener(clearButtonClicked);

		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			Intent intent;
			// 選択したアクティビティの動作
			switch (position) {
				case matchConditionActivityIndex:
					intent = new Intent(SearchRecordActivity.this, MatchConditionActivity.class);
					startActivityForResult(intent, matchConditionActivityIndex);
					break;

				case playerConditionActivityIndex:
					intent = new Intent(SearchRecordActivity.this, PlayerConditionActivity.class);
					// An empty name is not passed, so the player editor opens blank with its
					// delete button hidden.
					if (playerName != null && playerName.length() > 0) {
						intent.putExtra("playerName", playerName);
					}
					startActivityForResult(intent, playerConditionActivityIndex);
					break;

				case strategyConditionActivityIndex:
					intent = new Intent(SearchRecordActivity.this, StrategyConditionActivity.class);
					startActivityForResult(intent, strategyConditionActivityIndex);
					break;

				case termConditionActivityIndex:
					intent = new Intent(SearchRecordActivity.this, TermConditionActivity.class);
					if (startYear != null) {
						intent.putExtra("startYear", Integer.parseInt(startYear));
					}
					// A stored month of "4" is sent as 3.
					if (startMonth != null) {
						// 月は0始まりの値で渡す
						intent.putExtra("startMonth", Integer.parseInt(startMonth) - 1);
					}
					if (startDay != null) {
						intent.putExtra("startDay", Integer.parseInt(startDay));
					}
					if (endYear != null) {
						intent.putExtra("endYear", Integer.parseInt(endYear));
					}
					if (endMonth != null) {
						// 月は0始まりの値で渡す
						intent.putExtra("endMonth", Integer.parseInt(endMonth) - 1);
					}
					if (endDay != null) {
						intent.putExtra("endDay", Integer.parseInt(endDay));
					}
					startActivityForResult(intent, termConditionActivityIndex);
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A picker closed with the back button returns no data, so the current conditions stay as
		// they are.
		if (intent == null) {
			return;
		}

		switch (requestCode) {
			case matchConditionActivityIndex:
				// The result code is not checked here, so any returned intent replaces the value;
				// the no-condition entry arrives as null and empties the row.
				matchName = intent.getStringExtra("matchName");
				if (matchName != null) {
					conditionList.set(matchConditionActivityIndex, matchConditionText + "："
							+ matchName);
				} else {
					conditionList.set(matchConditionActivityIndex, matchConditionText + "：");
				}
				break;

			case playerConditionActivityIndex:
				playerName = intent.getStringExtra("playerName");
				if (playerName != null && playerName.length() > 0) {
					conditionList.set(playerConditionActivityIndex, playerConditionText + "："
							+ playerName);
				} else {
					conditionList.set(playerConditionActivityIndex, playerConditionText + "：");
				}
				break;

			case strategyConditionActivityIndex:
				strategyName = intent.getStringExtra("strategyName");
				if (strategyName != null) {
					conditionList.set(strategyConditionActivityIndex, strategyConditionText + "："
							+ strategyName);
				} else {
					conditionList.set(strategyConditionActivityIndex, strategyConditionText + "：");
				}
				break;

			case termConditionActivityIndex:
				// Only an OK result replaces the period; otherwise the previous dates and text
				// remain.
				if (resultCode == Activity.RESULT_OK) {
					startYear = intent.getStringExtra("startYear");
					startMonth = intent.getStringExtra("startMonth");
					startDay = intent.getStringExtra("startDay");
					endYear = intent.getStringExtra("endYear");
					endMonth = intent.getStringExtra("endMonth");
					endDay = intent.getStringExtra("endDay");
					// Parts 2010, 4, 1, 2011, 3, 31 give "2010/4/1 〜 2011/3/31".
					termText = startYear + "/" + startMonth + "/" + startDay + " 〜 " + endYear +
							"/" + endMonth + "/" + endDay;
					conditionList.set(termConditionActivityIndex, termConditionText + "：" +
							termText);
				}
				break;

			case searchResultActivityIndex:
				// Copies the chosen game's title and record URL into a fresh intent, so whoever
				// started this screen receives the picked record after it closes.
				Intent retIntent = new Intent();
				retIntent.putExtra("matchTitle", intent.getStringExtra("matchTitle"));
				retIntent.putExtra("recordUrl", intent.getStringExtra("recordUrl"));

				setResult(Activity.RESULT_OK, retIntent);
				finish();
				break;

			default:
				// Unknown request codes return without refreshing the list.
				return;
		}
		// Rows were replaced in place, so the adapter must be told to redraw them.
		conditionListAdapter.notifyDataSetChanged();
	}

	private View.OnClickListener searchButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			// 検索URLの生成
			// 条件指定が一つもない場合のみエラー
			// 対局者・棋戦・戦型・期間（空の対局者名は行の表示と同じく指定なし）
			if (matchName == null && (playerName == null || playerName.length() == 0) && strategyName == null &&
					termText == null) {
				showAlert();
			} else {
				Intent intent = new Intent(SearchRecordActivity.this, MatchListActivity.class);
				// The URL and the saved preferences below are both taken from the current field
				// values.
				String matchListUrl = buildRequestUrl();
				Log.e(Constant.LOG_TAG, "# [searchRecordActivity] URL : " + matchListUrl);
				intent.putExtra("matchKindId", Constant.MATCH_KIND_ID_SEARCH);
				intent.putExtra("matchListUrl", matchListUrl);

				// result待機
				SearchRecordActivity.this.startActivityForResult(intent, searchResultActivityIndex);

				// SharedPreferencesに検索条件保存
				SharedPreferences preferences = getSharedPreferences("searchConditions",
						MODE_PRIVATE);
				// Saving happens on every search, so the next onCreate restores these conditions;
				// writing null for a key removes it, so a cleared condition reads back as null.
				SharedPreferences.Editor editor = preferences.edit();

				editor.putString("searchMatchName", matchName);
				editor.putString("searchPlayerName", playerName);
				editor.putString("searchStrategyName", strategyName);
				editor.putString("searchTermStartYear", startYear);
				editor.putString("searchTermStartMonth", startMonth);
				editor.putString("searchTermStartDay", startDay);
				editor.putString("searchTermEndYear", endYear);
				editor.putString("searchTermEndMonth", endMonth);
				editor.putString("searchTermEndDay", endDay);

				// apply writes in the background without blocking the click handler.
				editor.apply();
			}
		}
	};

	private View.OnClickListener clearButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			// 条件指定の解除、再読み込み
			matchName = null;
			playerName = null;
			strategyName = null;
			startYear = null;
			startMonth = null;
			startDay = null;
			endYear = null;
			endMonth = null;
			endDay = null;
			termText = null;

			// Rows go back to their bare labels; the saved preferences keep the old values until
			// the next search.
			conditionList.set(matchConditionActivityIndex, matchConditionText + "：");
			conditionList.set(playerConditionActivityIndex, playerConditionText + "：");
			conditionList.set(strategyConditionActivityIndex, strategyConditionText + "：");
			conditionList.set(termConditionActivityIndex, termConditionText + "：");

			conditionListAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * WEB対局棋譜データベースに問い合わせるURLの組み立て
	 * @return 問い合わせるURL
	 */
	private String buildRequestUrl() {
		StringBuilder builder = new StringBuilder();

		try {
			String playerQuery = "";
			String playerQueryA = "";
			String strategyQuery = "";
			String matchQuery = "";
			String termQuery = "";

			// Each set condition adds a flag parameter plus its value URL-encoded as EUC-JP; an
			// unset condition contributes an empty string.
			if (playerName != null && playerName.length() > 0) {
				playerQuery = "&kisi_check=checked";
				playerQueryA = "&kisi_a=" + URLEncoder.encode(playerName, "EUC_JP");
			}
			if (matchName != null && matchName.length() > 0) {
				matchQuery = "&kisen_check=checked";
				matchQuery += "&kisen=" + URLEncoder.encode(matchName, "EUC_JP");
			}
			if (strategyName != null && strategyName.length() > 0) {
				strategyQuery = "&senkei_check=checked";
				strategyQuery += "&senkei=" + URLEncoder.encode(strategyName, "EUC_JP");
			}
			// The period is added only when all six date parts exist, with months sent as stored,
			// e.g. m_play1=4.
			if (startYear != null && startMonth != null && startDay != null && endYear != null &&
					endMonth != null && endDay != null) {
				termQuery = "&dplay_check=checked";
				termQuery += "&y_play1=" + startYear + "&m_play1=" + startMonth + "&d_play1=" +
						startDay + "&y_play2=" + endYear + "&m_play2=" + endMonth +
						"&d_play2=" + endDay;
			}

			// Fixed query parameters come first, then the fragments for player, opening,
			// tournament and period, each already starting with '&'.
			builder.append("http://wiki.optus.nu/shogi/index.php?")
					.append("cmd=kif")
					.append("&cmds=query3")
					.append("&pagex=0")
					.append("&pagey=1000")
					.append("&filename_check=checked")
					.append(playerQuery)
					.append(playerQueryA)
					.append(strategyQuery)
					.append(matchQuery)
					.append(termQuery);
		} catch (UnsupportedEncodingException e) {
			// An encoding failure happens before anything is appended, so the method then returns
			// an empty string as the URL.
			Log.e("", "UNSUPPORTED ENCODING: " + e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("", "Exception: " + e.toString());
			e.printStackTrace();
		}
		return builder.toString();
	}

	private void restoreSearchCondition() {
		// SharedPreferencesから検索条件の復帰
		SharedPreferences preferences = getSharedPreferences("searchConditions", MODE_PRIVATE);
		// Missing keys read as null, the same as an unset condition.
		matchName = preferences.getString("searchMatchName", null);
		playerName = preferences.getString("searchPlayerName", null);
		strategyName = preferences.getString("searchStrategyName", null);
		startYear = preferences.getString("searchTermStartYear", null);
		startMonth = preferences.getString("searchTermStartMonth", null);
		startDay = preferences.getString("searchTermStartDay", null);
		endYear = preferences.getString("searchTermEndYear", null);
		endMonth = preferences.getString("searchTermEndMonth", null);
		endDay = preferences.getString("searchTermEndDay", null);

		// termText is rebuilt only when every date part was saved; otherwise the period row shows
		// as unset.
		if (startYear != null && startMonth != null && startDay != null && endYear != null &&
				endMonth != null && endDay != null) {
			termText = startYear + "/" + startMonth + "/" + startDay + " 〜 " + endYear +
					"/" + endMonth + "/" + endDay;
		}
	}

	private void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("検索条件を指定してください");

		// The single OK item closes the dialog with no other effect.
		final String[] items = new String[] { "OK" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int index) {
				// Do Nothing
			}});

		builder.setCancelable(true);
		AlertDialog ad = builder.create();
		ad.show();
	}
}
