/*
 * Reads every entry of the "records" preferences, sorts them by key, and shows the titles; a tap
 * returns the title and stored text of that row.
 */
package com.evtazo.kisyu.activity.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtazo.kisyu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the records saved in SharedPreferences "records" (keys "NNNN-title") in key order, and
 * returns the tapped one as "recordTitle" and "recordText".
 */
public class RecordListActivity extends Activity {

	private ListView recordListView;
	/**
	 * titleList and recordTextList are filled in the same loop, so index i of both belongs to the
	 * same record and to row i.
	 */
	private List<String> titleList = new ArrayList<>();
	private List<String> recordTextList = new ArrayList<>();

	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.putExtra("recordTitle", titleList.get(position));
			intent.putExtra("recordText", recordTextList.get(position));
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);

		// TreeMap orders the keys as strings, so the four-digit prefix sets the order, e.g.
		// "0002-B" before "0010-A".
		Map<String, ?> records = new TreeMap<>(getSharedPreferences("records", Context.MODE_PRIVATE).getAll());
		for (Map.Entry<String, ?> record : records.entrySet()) {
			// "0004-A" is shown as "A"
			titleList.add(record.getKey().substring(5));
			// Each value must be a String, and each key at least five characters long for the
			// substring above.
			recordTextList.add((String) record.getValue());
		}

		recordListView = findViewById(R.id.recordList);
		recordListView.setAdapter(new ArrayAdapter<String>(this, R.layout.record_list_item, titleList));
		recordListView.setOnItemClickListener(itemClicked);
	}
}
