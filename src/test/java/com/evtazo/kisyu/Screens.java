package com.evtazo.kisyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evtazo.kisyu.model.piece.Piece;
import com.evtazo.kisyu.view.SquareButton;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kifudb.KifuDbServer;

/**
 * Test helper: drives the app's screens as Android would join them (the launcher, started screens,
 * their results, dialogs), with the record-database stand-in behind the app's URLs.
 */
public class Screens {

	private static HttpServer db;
	private static final Map<Activity, Intent> startIntents = new HashMap<>();

	/** Starts the database stand-in once and points the JVM's HTTP proxy at it. */
	public static void startDb() throws Exception {
		if (db == null) {
			db = KifuDbServer.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(db.getAddress().getPort()));
	}

	/** The manifest's MAIN/LAUNCHER activity, launched as Android would. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** From the launcher, taps the list rows with these titles and returns the screen they open. */
	public static Activity open(String... titles) throws Exception {
		Activity activity = launch();
		for (String title : titles) {
			tapRow(activity, R.id.forkList, title);
			activity = next(activity);
		}
		return activity;
	}

	/** Taps the row of the list that shows this text. */
	public static void tapRow(Activity activity, int listId, String text) {
		ListView list = activity.findViewById(listId);
		for (int i = 0; i < list.getCount(); i++) {
			if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Builds the screen that `from` started last. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Activity activity = build(intent);
		startIntents.put(activity, intent);
		return activity;
	}

	/** Hands the finished `child`'s result back to `parent`, which started it. */
	public static void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(startIntents.get(child), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** Taps item `index` of the dialog shown last. */
	public static void choose(int index) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The title of the dialog shown last. */
	public static String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	public static String title(Activity activity) {
		return String.valueOf(activity.getActionBar().getTitle());
	}

	/** The board square at file x, rank y, e.g. "76". */
	public static SquareButton square(Activity activity, String xy) {
		return activity.findViewById(activity.getResources().getIdentifier("sq" + xy, "id", activity.getPackageName()));
	}

	/** The piece a square ("sq76") or stand ("cp01") shows, e.g. "Fu0"; "" if none. */
	public static String piece(Activity activity, String viewName) {
		Piece piece = ((SquareButton) activity.findViewById(activity.getResources().getIdentifier(viewName, "id",
				activity.getPackageName()))).getPiece();
		return piece == null ? "" : piece.getClass().getSimpleName() + piece.getSide();
	}

	/** Runs the main looper until the condition holds, for a loader's result; bounded. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static Activity build(Intent intent) throws Exception {
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}
}
