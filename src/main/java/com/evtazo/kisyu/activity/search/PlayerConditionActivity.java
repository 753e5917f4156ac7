/*
 * Edits the player-name search condition in a text field and returns it to the caller. onCreate
 * prefills the field from an optional "playerName" extra, then wires the three buttons and a text
 * watcher that together keep the delete button visible only while the field holds text. Submit
 * returns RESULT_OK with the field text, which may be empty. Cancel returns RESULT_CANCELED with
 * the launching intent. Delete only empties the field.
 */
package com.evtazo.kisyu.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtazo.kisyu.R;

public class PlayerConditionActivity extends Activity {

	private EditText playerNameText;

	private Button submitButton;

	private Button cancelButton;

	private Button deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_condition);

		// ソフトキーボードを常に表示する
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		playerNameText = findViewById(R.id.playerNameText);
		// The watcher is attached before the prefill below, so appending a name also runs
		// onTextChanged.
		playerNameText.addTextChangedListener(playerTextWatcher);

		// ボタンの設定
		submitButton = findViewById(R.id.submitButton);
		submitButton.setOnClickListener(submitButtonClicked);
		cancelButton = findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(cancelButtonClicked);
		deleteButton = findViewById(R.id.deleteButton);
		deleteButton.setOnClickListener(deleteButtonClicked);

		// プロパティの値がある場合
		Intent intent = getIntent();
		String playerName = intent.getStringExtra("playerName");
		if (playerName != null) {
			// append leaves the cursor at the end of the prefilled name instead of at its start.
			playerNameText.append(playerName);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's layout space, so nearby views don't shift when it
			// reappears.
			deleteButton.setVisibility(View.INVISIBLE);
		}

		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	private View.OnClickListener submitButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			String playerName = playerNameText.getText().toString();

			Intent retIntent = new Intent();
			// An empty string is still sent; SearchRecordActivity treats an empty name the same as
			// no player condition.
			retIntent.putExtra("playerName", playerName);

			setResult(Activity.RESULT_OK, retIntent);
			finish();
		}
	};

	private View.OnClickListener cancelButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = getIntent();
			// The launching intent carries the playerName the caller passed in, so an existing
			// name survives a cancel; when none was passed the extra reads as null and the caller
			// shows the player row empty.
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		}
	};

	private View.OnClickListener deleteButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			// Setting null empties the field, which fires onTextChanged and hides this button.
			playerNameText.setText(null);
		}
	};

	private TextWatcher playerTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Checks the field itself after every edit, so typing, deleting and the prefill all
			// update the button the same way.
			if (playerNameText.length() > 0) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_player_condition, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
