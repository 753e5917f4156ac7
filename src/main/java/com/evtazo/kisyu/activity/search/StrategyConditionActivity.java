/*
 * Lets the user pick one strategy name from a fixed list and passes it back to the calling
 * activity as a result. onCreate fills the list, binds it to the list view through an ArrayAdapter
 * and starts a banner ad. A tap on a row puts the chosen name under the extra "strategyName", sets
 * RESULT_OK and closes the activity. The first row means no condition and is returned as a null
 * name.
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

public class StrategyConditionActivity extends Activity {

	/**
	 * Label of the first row. The click handler compares the tapped text against it, so the list
	 * entry and this constant must stay identical or that row is returned as a literal name.
	 */
	private static final String noConditionText = "指定なし";
	private ListView strategyListView;
	private List<String> strategyList;
	private ArrayAdapter<String> strategyListAdapter;
	
	/**
	 * Finishes on the first tap, so each visit returns exactly one choice, which the caller reads
	 * from the result intent.
	 */
	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast holds because the adapter set in onCreate is an ArrayAdapter<String>, whose
			// items are the list's Strings.
			String strategyName = (String) strategyListView.getItemAtPosition(position);
			// "no condition" is returned as a null strategy
			if(strategyName.equals(noConditionText))
				strategyName = null;
			Intent intent = new Intent();
			intent.putExtra("strategyName", strategyName);
			setResult(RESULT_OK, intent);
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_condition);
		
		// The order of these calls is the on-screen order, which puts the no-condition entry at
		// the top. Every other entry is passed back exactly as written.
		strategyList = new ArrayList<String>();
		strategyList.add(noConditionText);
		strategyList.add("矢倉");
		strategyList.add("横歩取り");
		strategyList.add("角換わり");
		strategyList.add("一手損角換わり");
		strategyList.add("四間飛車");
		strategyList.add("三間飛車");
		strategyList.add("中飛車");
		strategyList.add("向飛車");
		strategyList.add("ダイレクト向かい飛車");
		strategyList.add("袖飛車");
		strategyList.add("右四間飛車");
		strategyList.add("陽動振飛車");
		strategyList.add("ひねり飛車");
		strategyList.add("相振飛車");
		strategyList.add("横歩取り８五飛");
		strategyList.add("相掛かり");
		strategyList.add("石田流");
		strategyList.add("中飛車居飛穴");
		strategyList.add("相穴熊");
		strategyList.add("筋違角");
		strategyList.add("右玉");
		strategyList.add("雁木");
		strategyList.add("棒銀");
		strategyList.add("風車");
		strategyList.add("その他");

		strategyListView = findViewById(R.id.strategyConditionListView);
		strategyListAdapter = new ArrayAdapter<String>(this, R.layout.general_list_item, strategyList);
		strategyListView.setAdapter(strategyListAdapter);
		strategyListView.setOnItemClickListener(itemClicked);
	    // The layout must contain a view with id adViewTop, or findViewById returns null and
	    // loadAd throws.
	    AdView adView = this.findViewById(R.id.adViewTop);
	    adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_strategy_condition, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action. Any other item falls through to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
