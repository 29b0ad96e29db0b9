/*
 * Ties a background service to the visibility of this libGDX Android activity. onStart queues a
 * main-looper task that gives the service constants this activity as context and current activity,
 * then starts the service as a native run. onPause clears the service's call stack and onStop
 * stops the service, each only when the service reports itself active.
 */
package com.mivivel.skisafari.racinggame;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.welvirix.service.Welvirix_Activity;
import com.welvirix.service.Welvirix_ServiceController;
import com.welvirix.utils.Welvirix_Constants;

/**
 * Activity that starts the Welvirix service when shown and stops it when hidden.
 */
public class MyWelvirix_Activity extends AndroidApplication {
	@Override
	protected void onStart() {
		super.onStart();

		if (Welvirix_Constants.isDEBUG())
			Log.d(MyWelvirix_Activity.class.toString(), "onCreate");

		// Posting to the main looper runs the setup on a later turn of the main thread, after
		// onStart has returned, rather than inside it.
		Handler mHandler = new Handler(Looper.getMainLooper());
		Runnable myRunnable = new Runnable() {
			public void run() {
				Welvirix_Constants.setContext(MyWelvirix_Activity.this);
				Welvirix_Constants.setCurrentActivity(MyWelvirix_Activity.this);

				Welvirix_ServiceController.initService(Welvirix_Constants.RunningSource.NATIVE);

			}
		};

		mHandler.post(myRunnable);

	}

	@Override
	protected void onPause() {

		super.onPause();
		if (Welvirix_Constants.isDEBUG())
			Log.d(Welvirix_Activity.class.toString(), "onPause");

		if (Welvirix_ServiceController.isServiceActive()) {
			Welvirix_Constants.eraseStackCall();
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		if (Welvirix_Constants.isDEBUG())
			Log.d(Welvirix_Activity.class.toString(), "onStop");

		if (Welvirix_ServiceController.isServiceActive())
			Welvirix_ServiceController.stopService();

	}
}
