package com.evtazo.kisyu.util;

import com.evtazo.kisyu.model.match.Match;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class MatchComparator implements Comparator<Match> {

	@Override
	public int compare(Match matchA, Match matchB) {
		
		String dateA = matchA.getDate();
		String dateB = matchB.getDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// Later dates sort first and equal dates return 0; unparsable dates sort after them, and null
		// dates last.
		if(dateA != null && dateB != null) {
			// parse with a ParsePosition returns null for an unparsable date and does not throw.
			Date dateObjectA = sdf.parse(dateA, new ParsePosition(0));
			Date dateObjectB = sdf.parse(dateB, new ParsePosition(0));
			
			if(dateObjectA != null && dateObjectB !=null) {
				return dateObjectB.compareTo(dateObjectA);
				
			}else {
				return Boolean.compare(dateObjectA == null, dateObjectB == null);
			}
		}else {
			return Boolean.compare(dateA == null, dateB == null);
		}
		
		
	}

}
