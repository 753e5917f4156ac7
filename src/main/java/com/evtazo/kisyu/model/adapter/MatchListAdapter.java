/*
 * Shows Match items in a list and colours each row by whether that match is recorded as viewed.
 * getView inflates match_list_item when no view is recycled and sets the text colour of its
 * matchListItem TextView from isCheckedRecord. It then hands the view to ArrayAdapter.getView,
 * which binds the text. The viewed state is stored in the private SharedPreferences file
 * "checkedRecords", keyed by getCheckedRecordKey, where a value of "1" means viewed.
 */
package com.evtazo.kisyu.model.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.model.match.Match;

import java.util.List;

public class MatchListAdapter extends ArrayAdapter<Match> {

	/**
	 * Assigned only by the (Context, int) and (Context, int, List) constructors. getView needs it
	 * whenever no recycled view is passed in.
	 */
	private LayoutInflater matchLayoutInflater;

	public MatchListAdapter(Context context, int resource) {
		super(context, resource);
		this.matchLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MatchListAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public MatchListAdapter(Context context, int resource, Match[] objects) {
		super(context, resource, objects);
	}

	public MatchListAdapter(Context context, int resource, int textViewResourceId, Match[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MatchListAdapter(Context context, int resource, List<Match> objects) {
		super(context, resource, objects);
		this.matchLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MatchListAdapter(Context context, int resource, int textViewResourceId, List<Match> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Match match = getItem(position);
		// Recycled rows are reused as they are, and only new rows are inflated.
		if (null == convertView) {
			convertView = matchLayoutInflater.inflate(R.layout.match_list_item, null);
		}
		TextView tv = convertView.findViewById(R.id.matchListItem);
		// already viewed records are shown in gray
		if (isCheckedRecord(match)) {
			tv.setTextColor(0xFF777777);
		} else {
			tv.setTextColor(0xFF000000);
		}
		// super.getView reuses the non-null convertView, so the colour set above applies to the
		// row it returns.
		return super.getView(position, convertView, parent);
	}

	/**
	 * Reads the preferences on each call, once per row bound. A stored value other than "1", or no
	 * value at all, counts as not viewed.
	 */
	private Boolean isCheckedRecord(Match match) {
		Boolean rt = false;
		SharedPreferences recordDB = getContext().getSharedPreferences("checkedRecords", Context.MODE_PRIVATE);
		String checkedRecord = recordDB.getString(getCheckedRecordKey(match), null);
		if (checkedRecord != null && checkedRecord.equals("1")) {
			rt = true;
		}
		return rt;
	}

	/**
	 * The key of a match in "checkedRecords": date, match title and players, without spaces.
	 * MatchListActivity marks a tapped match as viewed under it.
	 */
	public static String getCheckedRecordKey(Match match) {
		// The date, match title and player strings are joined, then ASCII and full-width spaces
		// are stripped. As a result, two matches that differ only in spacing share one key.
		String matchTitle = match.getDate() + match.getMatchTitle() + match.getPlayerTitle();
		return matchTitle.replace(" ", "").replace("　", "");
	}

}
