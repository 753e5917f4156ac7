/*
 * Lets the user choose a start and an end date and returns them to the caller. onCreate first
 * calls restoreTerm to seed six Integer fields from the incoming intent or from defaults. It then
 * initialises both DatePickers with those values and wires listeners that copy each change back
 * into the fields. Submit writes the fields into the launching intent as strings, with months made
 * one-based and zero-padded, and finishes with RESULT_OK. Cancel finishes with RESULT_CANCELED.
 */
package com.evtazo.kisyu.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtazo.kisyu.R;

import java.util.Calendar;

public class TermConditionActivity extends Activity {

	/**
	 * The chosen dates, with months zero-based as in DatePicker and Calendar. They stay null until
	 * restoreTerm runs.
	 */
	Integer startYear, startMonth, startDay, endYear, endMonth, endDay;
	private DatePicker startDatePicker, endDatePicker;
	private Button submitButton, cancelButton;
	
	private DatePicker.OnDateChangedListener startDateChangedListener = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			startYear = year;
			startMonth = monthOfYear;
			startDay = dayOfMonth;
		}
	};
	
	private DatePicker.OnDateChangedListener endDateChangedListener = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			endYear = year;
			endMonth = monthOfYear;
			endDay = dayOfMonth;
		}
	};
	
	/**
	 * The output format differs from the input: restoreTerm reads int extras, while this writes
	 * String extras under the same keys. For example, year 2020, month index 2, day 5 become
	 * "2020", "03" and "05".
	 */
	private View.OnClickListener submitButtonClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reuses the launching intent as the result, so any extras it arrived with are
			// returned alongside the new ones.
			Intent intent = getIntent();
			// months are zero-based in DatePicker, so they are shifted by one
			intent.putExtra("startYear", startYear.toString());
			intent.putExtra("startMonth", String.format("%02d", startMonth + 1));
			intent.putExtra("startDay", String.format("%02d", startDay));
			intent.putExtra("endYear", endYear.toString());
			intent.putExtra("endMonth", String.format("%02d", endMonth + 1));
			intent.putExtra("endDay", String.format("%02d", endDay));
			setResult(RESULT_OK, intent);
			finish();
		}
	};
	
	private View.OnClickListener cancelButtonClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// No extras are added, so the caller gets back only what the launching intent already
			// carried.
			Intent intent = getIntent();
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term_condition);
		// Must run before the init calls below, because init takes int arguments and a null field
		// would throw when unboxed.
		restoreTerm();
		
		startDatePicker = findViewById(R.id.startDatePicker);
	    startDatePicker.init(startYear, startMonth, startDay, startDateChangedListener);
	    endDatePicker = findViewById(R.id.endDatePicker);
	    endDatePicker.init(endYear, endMonth, endDay, endDateChangedListener);
	    
	    submitButton = findViewById(R.id.submitButton);
	    submitButton.setOnClickListener(submitButtonClicked);
	    
	    cancelButton = findViewById(R.id.cancelButton);
	    cancelButton.setOnClickListener(cancelButtonClicked);
	    
	    AdView adView = this.findViewById(R.id.adViewTop);
	    adView.loadAd(new AdRequest.Builder().build());
	}
	
	// defaults to the last year up to today
	private void restoreTerm() {
		Intent intent = getIntent();
		Calendar cl = Calendar.getInstance();
		// The start defaults to the same month and day one year earlier. If today is month index
		// 5, day 15 of year Y, the start is (Y-1, 5, 15) and the end is (Y, 5, 15).
		Integer defaultStartYearValue = cl.get(Calendar.YEAR) - 1;
		Integer defaultStartMonthValue = cl.get(Calendar.MONTH);
		Integer defaultStartDayValue = cl.get(Calendar.DAY_OF_MONTH);
		Integer defaultEndYearValue = cl.get(Calendar.YEAR);
		Integer defaultEndMonthValue = cl.get(Calendar.MONTH);
		Integer defaultEndDayValue = cl.get(Calendar.DAY_OF_MONTH);
		
		// Each value falls back to its own default independently when its extra is absent. The
		// extras are expected as ints, with zero-based months.
		startYear = intent.getIntExtra("startYear", defaultStartYearValue);
		startMonth = intent.getIntExtra("startMonth", defaultStartMonthValue);
		startDay = intent.getIntExtra("startDay", defaultStartDayValue);
		endYear = intent.getIntExtra("endYear", defaultEndYearValue);
		endMonth = intent.getIntExtra("endMonth", defaultEndMonthValue);
		endDay = intent.getIntExtra("endDay", defaultEndDayValue);
	}
}
