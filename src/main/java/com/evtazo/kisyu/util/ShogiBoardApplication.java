/*
 * Holds one board image bitmap at application scope, so it lives as long as the process and is
 * set, read and cleared through its accessors.
 */
package com.evtazo.kisyu.util;

import android.app.Application;
import android.graphics.Bitmap;

public class ShogiBoardApplication extends Application {

	private Bitmap boardImageBitmap;

	private String PROPERTY_ID = "YOUR_PROPERTY_ID";
	
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }


	@Override
	public void onCreate() {
		super.onCreate();
	}

	public Bitmap getBoardImageBitmap() {
		return boardImageBitmap;
	}
	public void setBoardImageBitmap(Bitmap bitmap) {
		this.boardImageBitmap = bitmap;
	}


	public void clearBoardImage() {
		// Dropping the reference lets the bitmap be collected once nothing else holds it.
		boardImageBitmap = null;
	}

}
