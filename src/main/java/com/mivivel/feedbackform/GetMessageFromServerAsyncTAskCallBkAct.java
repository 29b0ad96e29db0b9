/*
 * Runs the server message parse again off the main thread and then hands the same activity to the
 * callback's startCallBkActivity. When the stored app type is "0", it first replaces the
 * activity's content with a centred large spinner and hides the spinner when done. Errors in the
 * parse are printed and swallowed, so the callback always runs and must check the result itself.
 */
package com.mivivel.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.json.JSONException;

public class GetMessageFromServerAsyncTAskCallBkAct  extends AsyncTask<String, Void, String>
{
	  ProgressBar pb;
	CallBackInterface  callBackInterface;
	Activity activity;
	public GetMessageFromServerAsyncTAskCallBkAct(Activity act,CallBackInterface    callBackInterface) {
		this.callBackInterface=callBackInterface;
		activity=act;
	}
	@Override
	protected  void onPreExecute(){
		super.onPreExecute();

		  
		// The spinner is created only for app type "0"; onPostExecute checks the same condition
		// before touching pb.
		if("0".equals(Preferences.getAppType()))
		{
			 
		RelativeLayout fv = new RelativeLayout(activity);
           activity.setContentView(fv);

           pb = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            pb.setLayoutParams(layoutParam);
           
            fv.addView(pb);
            pb.setVisibility(View.VISIBLE);
        }
	};

	@Override
	protected String doInBackground(String... paramArrayOfParams) {
		try {
			RequestResponceCls.parseJSONGetMsgFromServer(activity); 
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The return value does not reflect success: "1" is returned even after an exception.
		return "1";
	}

	@Override
	protected void onPostExecute(String res)
	{
		super.onPostExecute(res);
		ApplicationConstantCls.showLog("userger", "in post callback");
		 if("0".equals(Preferences.getAppType()))
		 {
		      activity.runOnUiThread(new Runnable()
		      {
			
			@Override
			public void run()
			{
				ApplicationConstantCls.showLog("userger", "in thread callback");
				pb.setVisibility(View.INVISIBLE);
		    	 		 	
			}
		});
		 }
		 callBackInterface.startCallBkActivity(activity);
		 
	}

}
