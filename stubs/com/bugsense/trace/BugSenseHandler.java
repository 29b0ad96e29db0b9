// Stand-in for the BugSense crash-report SDK, which can't be had here: it logs each call.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {
	private static final String TAG = "BugSenseHandler";

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i(TAG, "initAndStartSession " + apiKey);
	}

	public static void sendExceptionMessage(String key, String value, Exception e) {
		Log.i(TAG, "sendExceptionMessage " + key + "=" + value + " " + e);
	}

	public static void closeSession(Context context) {
		Log.i(TAG, "closeSession");
	}
}
