// Stand-in for the Welvirix leaderboard SDK's service (the SDK is outside code that can't be had
// here). Scores and nicknames go as JSON through the project's Welvirix_Http to the server that
// Welvirix_Constants names; showHTMLView shows a leaderboard's page from it in a WebView.
package com.welvirix.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;

import com.welvirix.api.get.Welvirix_GetCall;
import com.welvirix.error.Welvirix_BadRequestException;
import com.welvirix.error.Welvirix_ResponseFormatingErrorException;
import com.welvirix.http.Welvirix_HttpUtils;
import com.welvirix.utils.Welvirix_Constants;

import java.util.Map;
import java.util.UUID;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Welvirix_ServiceController {
	private static final String TAG = "Welvirix_ServiceController";
	private static boolean serviceActive;

	public static void initService(Welvirix_Constants.RunningSource source) {
		Log.i(TAG, "initService " + source);
		serviceActive = true;
	}

	public static void stopService() {
		Log.i(TAG, "stopService");
		serviceActive = false;
	}

	public static boolean isServiceActive() {
		return serviceActive;
	}

	public static void postScore(int leaderboardId, int score)
			throws Welvirix_BadRequestException, Welvirix_ResponseFormatingErrorException {
		post("/leaderboard/score", Map.of("leaderboardId", leaderboardId, "score", score));
	}

	public static void updateUserNickname(String nickname)
			throws Welvirix_BadRequestException, Welvirix_ResponseFormatingErrorException {
		post("/user/nickname", Map.of("nickname", nickname));
	}

	public static void showHTMLView(int viewId, int leaderboardId)
			throws Welvirix_BadRequestException, Welvirix_ResponseFormatingErrorException {
		Activity activity = Welvirix_Constants.getCurrentActivity();
		WebView webView = new WebView(activity);
		webView.loadUrl(Welvirix_Constants.getServerUrl() + "/leaderboard/" + leaderboardId);
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(webView);
		dialog.show();
	}

	/** Sends the fields and the player's id; a reply without a data object is of the wrong shape. */
	private static void post(String path, Map<String, Object> fields)
			throws Welvirix_BadRequestException, Welvirix_ResponseFormatingErrorException {
		try {
			JSONObject body = new JSONObject(fields).put("userId", userId());
			HttpPost request = new HttpPost(Welvirix_Constants.getServerUrl() + path);
			request.setEntity(new StringEntity(body.toString(), "UTF-8"));
			String reply = Welvirix_HttpUtils.send(request, Welvirix_GetCall.Format.JSON);
			Log.i(TAG, path + " " + reply);
			new JSONObject(reply).getJSONObject("data");
		} catch (JSONException e) {
			throw new Welvirix_ResponseFormatingErrorException(path + ": " + e.getMessage());
		}
	}

	/** One id per install, kept in the app's preferences, so a player's scores stay together. */
	private static String userId() {
		SharedPreferences prefs = Welvirix_Constants.getContext().getSharedPreferences("welvirix", 0);
		if (!prefs.contains("userId"))
			prefs.edit().putString("userId", UUID.randomUUID().toString()).commit();
		return prefs.getString("userId", null);
	}
}
