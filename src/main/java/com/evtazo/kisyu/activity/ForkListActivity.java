package com.evtazo.kisyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.model.fork.Fork;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the openings of assets/forks.json, or the children passed in the "childJsonText" extra.
 * A fork with children opens this list again on them; a line opens the board.
 */
public class ForkListActivity extends Activity {

	private ListView forkListView;
	private List<Fork> forkList;

	AdapterView.OnItemClickListener itemClicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Fork fork = forkList.get(position);
			Intent intent;
			if (fork.getHasChild()) {
				intent = new Intent(ForkListActivity.this, ForkListActivity.class);
				intent.putExtra("childJsonText", fork.getChildJsonText());
			} else {
				// loadForkRecord reads these three extras
				intent = new Intent(ForkListActivity.this, ShogiBoardActivity.class);
				intent.putExtra("recordText", fork.getRecord());
				intent.putExtra("caption", fork.getCaption());
				intent.putExtra("defaultIndex", fork.getDefaultIndex());
			}
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fork_list);

		// The launcher has no extra and starts from the top of the data file.
		String jsonText = getIntent().getStringExtra("childJsonText");
		if (jsonText == null) {
			jsonText = readAsset("forks.json");
		}
		this.forkList = createForkList(jsonText);

		List<String> titleList = new ArrayList<>();
		for (Fork fork : this.forkList) {
			titleList.add(fork.getTitle());
		}
		this.forkListView = findViewById(R.id.forkList);
		this.forkListView.setAdapter(new ArrayAdapter<String>(this, R.layout.general_list_item, titleList));
		this.forkListView.setOnItemClickListener(itemClicked);
	}

	/**
	 * One Fork per object of the JSON array. An object with "children" is a branch whose children
	 * are kept as JSON text; any other is a line with record, caption and defaultIndex.
	 */
	private List<Fork> createForkList(String jsonText) {
		List<Fork> forkList = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				Fork fork = new Fork();
				fork.setTitle(json.getString("title"));
				if (json.has("children")) {
					fork.setChildJsonText(json.getJSONArray("children").toString());
					fork.setHasChild(true);
				} else {
					fork.setRecord(json.getString("record"));
					fork.setCaption(json.getString("caption"));
					fork.setDefaultIndex(json.getInt("defaultIndex"));
				}
				forkList.add(fork);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return forkList;
	}

	private String readAsset(String fileName) {
		StringBuilder builder = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line).append("\n");
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
}
