package com.evtazo.kisyu;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: the record-database stand-in runs, the manifest's
 * MAIN/LAUNCHER activity is launched as Android would, and what the first screen shows is printed.
 * Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Screens.startDb();
		Activity activity = Screens.launch();

		System.out.println("== " + activity.getTitle() + " ==");
		ListView list = activity.findViewById(R.id.forkList);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(list.getItemAtPosition(i));
		}
	}
}
