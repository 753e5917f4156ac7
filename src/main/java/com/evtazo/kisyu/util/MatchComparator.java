package com.evtazo.kisyu.util;

import com.evtazo.kisyu.model.match.Match;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class MatchComparator implements Comparator<Match> {

	@Override
	public int compare(Match matchA, Match matchB) {
		
		String dateA = matchA.getDate();
		String dateB = matchB.getDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// A null date on either side always returns -1, so this comparator never returns 0.
		if(dateA != null && dateB != null) {
			Date dateObjectA = null;
			Date dateObjectB = null;
			
			try {
				dateObjectA = sdf.parse(dateA);
				dateObjectB = sdf.parse(dateB);
			}catch(Exception e) {
				e.printStackTrace();
			}
			
			if(dateObjectA != null && dateObjectB !=null) {
				// Later dates sort first; equal dates return 1.
				if(dateObjectB.before(dateObjectA)) {
					return -1;
				}else {
					return 1;
				}
				
			}else {
				return -1;
			}
		}else {
			return -1;
		}
		
		
	}

}
