package com.mivivel.feedbackform;

import android.app.Activity;

/**
 * Called once the server messages have been fetched again, with the activity that asked for them.
 */
public interface CallBackInterface
{
	public void startCallBkActivity(Activity _Activity);
}
