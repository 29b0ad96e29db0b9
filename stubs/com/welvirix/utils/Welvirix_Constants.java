// Stand-in for the Welvirix leaderboard SDK's settings (the SDK is outside code that can't be had
// here). The server's address is the system property welvirix.server, this machine by default.
package com.welvirix.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Welvirix_Constants {
	public enum RunningSource {
		NATIVE
	}

	private static Context context;
	private static Activity currentActivity;

	public static String getServerUrl() {
		return System.getProperty("welvirix.server", "http://localhost:8080");
	}

	public static boolean isDEBUG() {
		return true;
	}

	public static String getClientVersion() {
		return "Welvirix-Android-standin";
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		Welvirix_Constants.context = context;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity currentActivity) {
		Welvirix_Constants.currentActivity = currentActivity;
	}

	public static void eraseStackCall() {
		Log.d("Welvirix_Constants", "eraseStackCall");
	}
}
