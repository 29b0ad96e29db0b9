package com.mivivel.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Fetches the server messages in the background, filling RequestResponceCls for a later
 * showFeedBackAct.
 */
public class GetMessageFromServerAsyncTAsk  extends AsyncTask<String, Void, String>
{
	Activity activity;
	public GetMessageFromServerAsyncTAsk(Activity act) {
		activity=act;
	}

	@Override
	protected String doInBackground(String... paramArrayOfParams) {
		try {
			RequestResponceCls.parseJSONGetMsgFromServer(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "1";
	}
}
