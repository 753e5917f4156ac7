package com.evtazo.kisyu.activity.move;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtazo.kisyu.R;

import java.util.ArrayList;

/**
 * Lists the numbered moves of the "moveList" extra with the "moveListPosition" row selected, and
 * returns the tapped row as "moveIndex" (0 is the position after the first move).
 */
public class MoveListActivity extends Activity {

	private ListView moveListView;

	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.putExtra("moveIndex", position);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_move_list);

		Intent intent = getIntent();
		ArrayList<String> moveList = intent.getStringArrayListExtra("moveList");
		// -1 (the initial position) selects no row.
		Integer moveListPosition = intent.getIntExtra("moveListPosition", -1);

		this.moveListView = findViewById(R.id.moveList);
		this.moveListView.setAdapter(new ArrayAdapter<String>(this, R.layout.general_list_item, moveList));
		this.moveListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.moveListView.setItemChecked(moveListPosition, true);
		this.moveListView.setSelection(moveListPosition);
		this.moveListView.setOnItemClickListener(itemClicked);
	}
}
