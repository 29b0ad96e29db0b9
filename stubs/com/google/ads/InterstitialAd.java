// Stand-in for Google AdMob's interstitial (the AdMob SDK can't be had here): loadAd makes it
// ready at once; show presents it and the player dismisses it straight away. Each step is logged.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private static final String TAG = "InterstitialAd";
	private final String adUnitId;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd " + adUnitId);
		ready = true;
		listener.onReceiveAd(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Log.i(TAG, "show " + adUnitId);
		ready = false;
		listener.onPresentScreen(this);
		Log.i(TAG, "dismissed " + adUnitId);
		listener.onDismissScreen(this);
	}
}
