// Stand-in for the Facebook Android SDK, whose sign-in service can't be had here. authorize grants
// a session at once and calls back; dialog and request log what they would post and call back.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class Facebook {
	private static final String TAG = "Facebook";
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public interface ServiceListener {
	}

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		Log.i(TAG, "authorize " + appId + " " + Arrays.toString(permissions));
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		listener.onComplete(new Bundle());
	}

	/**
	 * Only logs; in the real SDK this finishes a sign-in begun by authorize and calls its
	 * listener.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "authorizeCallback " + requestCode + " " + resultCode);
	}

	public void extendAccessTokenIfNeeded(Context context, ServiceListener listener) {
		Log.i(TAG, "extendAccessTokenIfNeeded, session valid: " + isSessionValid());
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Log.i(TAG, "dialog " + action + " " + parameters);
		Bundle values = new Bundle();
		values.putString("post_id", UUID.randomUUID().toString());
		listener.onComplete(values);
	}

	/**
	 * Returns a made-up id and sends nothing, where the real SDK posts to the Graph API and
	 * returns the server's reply.
	 */
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		Log.i(TAG, "request " + httpMethod + " " + graphPath + " " + parameters);
		return "{\"id\":\"" + UUID.randomUUID() + "\"}";
	}
}
