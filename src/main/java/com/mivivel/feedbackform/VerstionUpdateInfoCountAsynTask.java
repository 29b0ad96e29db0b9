/*
 * Sends an "update" request carrying the app id to the URL given to the constructor, on a
 * background thread, and discards the reply. The request text is built in the constructor, so it
 * uses the app id in Preferences at that moment. Any exception is printed, and nothing runs after
 * completion beyond the base class.
 */
package com.mivivel.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;

class VerstionUpdateInfoCountAsynTask extends AsyncTask<Void, Void, Void> 
{		
	ExcutionClass excutionClass= new ExcutionClass();
	
	private String msgReqStr=null;
	private String requestURLStr=null;
	private Activity activity=null;
	
	/**
	 * @param act                  Activity
	 * @param reqURL               URL
	 */
	public VerstionUpdateInfoCountAsynTask(Activity act,String reqURL)
	{
		this.activity=act;			 
		 msgReqStr=" <note><to>update</to><app_id>"+Preferences.getAppId()+"</app_id></note>";
		 requestURLStr=reqURL;		 
	}
		 
	@Override
	protected Void doInBackground(Void... params)
	{		 
		 try 
		 {		
			   // The result of the call is not kept, so the request counts only as a notification
			   // to the server.
			   excutionClass.executeHttpGet(requestURLStr, msgReqStr,activity);         
		 }catch (Exception e) {

		   e.printStackTrace();
		 }
		 return null;
	}
		 
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);	 
	}
	  
}
