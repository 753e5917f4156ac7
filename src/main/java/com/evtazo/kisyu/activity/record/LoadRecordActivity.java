/*
 * Collects a record URL and a charset and hands both back to the caller. Cancel finishes without
 * setResult, so the caller gets RESULT_CANCELED and no data.
 */
package com.evtazo.kisyu.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.evtazo.kisyu.R;

/**
 * URL and charset entry for fetching a record. Submit returns "recordUrl" and "recordCharset" for
 * the board's RecordLoader.
 */
public class LoadRecordActivity extends Activity {

	/**
	 * Spinner items in this order; the spinner starts on the first, EUC-JP.
	 */
	private static final String[] charsets = {"EUC-JP", "Shift_JIS", "UTF-8"};
	private EditText urlText;
	private Spinner charsetSpinner;
	private Button submitButton, cancelButton;

	private View.OnClickListener submitButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			// The text is returned as typed; an empty field returns an empty string.
			intent.putExtra("recordUrl", urlText.getText().toString());
			// The cast holds because the adapter is built from the String array charsets.
			intent.putExtra("recordCharset", (String) charsetSpinner.getSelectedItem());
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	private View.OnClickListener cancelButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_record);

		// The URL is typed into the view whose id is titleText in this layout.
		urlText = findViewById(R.id.titleText);
		charsetSpinner = findViewById(R.id.charsetSpinner);
		charsetSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.general_list_item, charsets));

		submitButton = findViewById(R.id.submitButton);
		submitButton.setOnClickListener(submitButtonClicked);
		cancelButton = findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(cancelButtonClicked);
	}
}
