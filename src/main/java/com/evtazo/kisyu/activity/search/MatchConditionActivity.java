/*
 * Shows a fixed list of tournament names so the user can pick one as the search's tournament
 * condition, and hands the choice back to the caller as the activity result. onCreate fills
 * matchList, binds it to the ListView through an ArrayAdapter and installs itemClicked. A tap ends
 * the activity with RESULT_OK and a "matchName" extra. The first entry stands for no condition and
 * is returned as null, which SearchRecordActivity reads as clearing the tournament filter.
 */
package com.evtazo.kisyu.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtazo.kisyu.R;

import java.util.ArrayList;
import java.util.List;

public class MatchConditionActivity extends Activity {

	private List<String> matchList;

	private ArrayAdapter<String> matchListAdapter;

	private ListView matchListView;

	/**
	 * Label of the placeholder entry; itemClicked compares the tapped text with it, so it must
	 * match the first string added to matchList.
	 */
	private static final String noConditionText = "指定なし";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_condition);

		// ListViewの設定
		matchList = new ArrayList<String>();
		// Kept at position 0 so the no-condition choice sits at the top; every later label is
		// returned verbatim and URL-encoded into the search query, so changing its spelling
		// changes what is searched.
		matchList.add(noConditionText);
		matchList.add("順位戦");
		matchList.add("名人戦");
		matchList.add("竜王戦");
		matchList.add("王将戦");
		matchList.add("王位戦");
		matchList.add("王座戦");
		matchList.add("棋聖戦");
		matchList.add("棋王戦");
		matchList.add("朝日OP");
		matchList.add("銀河戦");
		matchList.add("新人王戦");
		matchList.add("達人戦");
		matchList.add("女流名人位戦");
		matchList.add("女流王将戦");
		matchList.add("女流王位戦");
		matchList.add("倉敷藤花戦");
		matchList.add("三段リーグ");
		matchList.add("奨励会");
		matchList.add("十段戦");
		matchList.add("九段戦");
		matchList.add("早指戦");
		matchList.add("早指新鋭戦");
		matchList.add("名棋戦");
		matchList.add("若駒戦");
		matchList.add("最強者決定戦");
		matchList.add("古豪新鋭戦");
		matchList.add("日本一杯");
		matchList.add("九八七段戦");
		matchList.add("六五四段戦");
		matchList.add("天王戦");
		matchList.add("連盟杯");
		matchList.add("東西対抗勝継戦");
		matchList.add("若獅子戦");
		matchList.add("名将戦");
		matchList.add("IBM杯");
		matchList.add("ＧＣ戦");
		matchList.add("平成最強戦");
		matchList.add("レーティング戦");
		matchList.add("アマ名人戦");
		matchList.add("アマ竜王戦");
		matchList.add("アマ王将戦");
		matchList.add("朝日アマ名人戦");
		matchList.add("赤旗名人戦");
		matchList.add("支部対抗戦");
		matchList.add("シニア名人戦");
		matchList.add("オール学生戦");
		matchList.add("学生選手権");
		matchList.add("学生名人戦");
		matchList.add("学生王将戦");
		matchList.add("学生王座戦");
		matchList.add("高校選手権");
		matchList.add("高校竜王戦");
		matchList.add("高校新人戦");
		matchList.add("中学生選抜戦");
		matchList.add("中学生名人戦");
		matchList.add("中学生王将戦");
		matchList.add("小学生名人戦");
		matchList.add("アマ女王戦");
		matchList.add("女流アマ名人戦");
		matchList.add("関西女流アマ名人戦");
		matchList.add("学生女流名人戦");
		matchList.add("高校女流名人戦");
		matchList.add("高校女流新人戦");
		matchList.add("中学生女子選抜戦");

		matchListView = findViewById(R.id.matchConditionListView);
		matchListAdapter = new ArrayAdapter<String>(this, R.layout.general_list_item,
				matchList);
		matchListView.setAdapter(matchListAdapter);

		matchListView.setOnItemClickListener(itemClicked);

		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adViewTop);
		adView.loadAd(new AdRequest.Builder().build());
	}

	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// The adapter wraps matchList, so the item at this position is the same string that
			// was added there.
			String matchName = (String) matchListView.getItemAtPosition(position);

			if (matchName.equals(noConditionText)) {
				// A null extra tells the caller to drop the tournament condition and show its row
				// empty.
				matchName = null;
			}
			Intent retIntent = new Intent();
			retIntent.putExtra("matchName", matchName);

			setResult(Activity.RESULT_OK, retIntent);
			// finish hands control back to the caller's onActivityResult with the result just set.
			finish();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_match_condition, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action; other items fall through to the
			// default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
