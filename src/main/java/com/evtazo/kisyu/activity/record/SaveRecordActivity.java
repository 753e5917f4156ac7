package com.evtazo.kisyu.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtazo.kisyu.R;

/**
 * Title entry for saving a record. The field starts with the "recordTitle" extra, and save returns
 * the field text under the same key; the board stores the record itself.
 */
public class SaveRecordActivity extends Activity {

	private EditText titleText;
	private Button saveButton, cancelButton;

	private View.OnClickListener saveButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("recordTitle", titleText.getText().toString());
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
		setContentView(R.layout.activity_save_record);

		titleText = findViewById(R.id.titleText);
		titleText.setText(getIntent().getStringExtra("recordTitle"));

		saveButton = findViewById(R.id.saveButton);
		saveButton.setOnClickListener(saveButtonClicked);
		cancelButton = findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(cancelButtonClicked);
	}
}
