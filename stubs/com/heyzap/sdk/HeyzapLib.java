// Stand-in for the Heyzap social SDK (leaderboards, achievements, check-ins), which can't be had
// here: it logs each call with its arguments.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class HeyzapLib {
	private static final String TAG = "HeyzapLib";

	public static void load(Context context) {
		Log.i(TAG, "load");
	}

	public static void showLeaderboards(Context context, String levelId) {
		Log.i(TAG, "showLeaderboards " + levelId);
	}

	public static void showAchievements(Context context) {
		Log.i(TAG, "showAchievements");
	}

	public static void checkin(Context context, String message) {
		Log.i(TAG, "checkin " + message);
	}

	public static void submitScore(Context context, String score, String displayScore, String levelId) {
		Log.i(TAG, "submitScore [" + score + "] " + displayScore + " " + levelId);
	}

	public static void unlockAchievement(Context context, ArrayList<String> achievementIds) {
		Log.i(TAG, "unlockAchievement " + achievementIds);
	}
}
