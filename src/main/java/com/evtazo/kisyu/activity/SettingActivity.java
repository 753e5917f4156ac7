/*
 * Shows the sound and free-motion settings from the "settings" preferences and writes them back on
 * save. Save finishes with RESULT_OK and cancel with RESULT_CANCELED, so the caller can tell
 * whether to reread them.
 */
package com.evtazo.kisyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;

import com.evtazo.kisyu.R;

/**
 * Sound and free motion, kept in SharedPreferences "settings" as "1"/"0" under soundFlag and
 * isMotionFree. A missing value counts as on, as ShogiBoardActivity.loadSettings reads it.
 */
public class SettingActivity extends Activity {

	private CheckBox soundCheck;
	private Switch motionSwitch;
	private Button saveButton, cancelButton;

	private View.OnClickListener saveButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
			// Stored as the strings "1" and "0" rather than booleans, since onCreate below tests
			// only for "0".
			editor.putString("soundFlag", soundCheck.isChecked() ? "1" : "0");
			editor.putString("isMotionFree", motionSwitch.isChecked() ? "1" : "0");
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so a caller reading them after the result sees the new values.
			editor.apply();

			setResult(RESULT_OK, new Intent());
			finish();
		}
	};

	private View.OnClickListener cancelButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			// The board ignores a null result, so an empty one is returned.
			setResult(RESULT_CANCELED, new Intent());
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		SharedPreferences sharedPref = getSharedPreferences("settings", Context.MODE_PRIVATE);
		soundCheck = findViewById(R.id.soundCheck);
		// Only an exact "0" unticks the box: null (never saved), "1" or any other text ticks it.
		soundCheck.setChecked(!"0".equals(sharedPref.getString("soundFlag", null)));
		motionSwitch = findViewById(R.id.motionSwitch);
		motionSwitch.setChecked(!"0".equals(sharedPref.getString("isMotionFree", null)));

		saveButton = findViewById(R.id.saveButton);
		saveButton.setOnClickListener(saveButtonClicked);
		cancelButton = findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(cancelButtonClicked);
	}
}
