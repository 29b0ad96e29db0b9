package com.mivivel.feedbackform;

import android.util.Log;

/**
 * The feedback server's URLs, built from the system property feedback.server (this machine by
 * default), and the library's log helper.
 */
class ApplicationConstantCls
{
	static final String serverStr=System.getProperty("feedback.server", "http://localhost:8080");
	static final String getFeedbkDetailesStr=serverStr+"/feedback/details";
	static final String updateVerDialShowCounURLStr=serverStr+"/feedback/update_shown";
	static final String updateVerDialUpdBtnPresCounURLStr=serverStr+"/feedback/update_pressed";
	static final String submitFeedbkFormStr=serverStr+"/feedback/submit";

	static void showLog(String tag,String msg)
	{
		Log.d(tag, msg);
	}
}
