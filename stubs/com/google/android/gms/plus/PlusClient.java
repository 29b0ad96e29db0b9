// Stand-in for the Google+ client of Play services (Play services can't be had here): connect
// succeeds at once and calls back; both steps are logged.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient {
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;

	public PlusClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
	}

	public void connect() {
		Log.i("PlusClient", "connect");
		callbacks.onConnected();
	}

	public void disconnect() {
		Log.i("PlusClient", "disconnect");
	}
}
