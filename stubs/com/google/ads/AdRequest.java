// Stand-in for Google AdMob's ad request (the AdMob SDK can't be had here): it logs the extras.
package com.google.ads;

import android.util.Log;

import com.google.ads.mediation.NetworkExtras;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	public void setNetworkExtras(NetworkExtras extras) {
		Log.i("AdRequest", "setNetworkExtras " + extras);
	}
}
