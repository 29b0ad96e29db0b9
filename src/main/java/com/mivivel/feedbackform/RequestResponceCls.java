/*
 * Sends a request naming the app id and form id to the feedback-details URL, parses the JSON
 * reply, and publishes the form title, the server app version, the form id, the update message and
 * the option names through public static fields. Callers read those fields after
 * parseJSONGetMsgFromServer returns. Failures are logged, not thrown. The option list is cleared
 * only once the reply holds a feedback_detail array, so a failed request or a bad reply leaves the
 * earlier values in place.
 */
package com.mivivel.feedbackform;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestResponceCls 
{	
	
	public static String msgTitle=null;
	/**
	 * Holds the option names in server order, four for each row of feedback_detail.
	 */
	public static ArrayList<String> ServerMsg=new ArrayList<String>();
	
	public static int count_update=0;
	public static String app_version_server=null;
	public static String feedBkFormId=null;
	public static String updateVerMsg=null;
	
	/**
	 * Shared HTTP helper that performs the request for every call.
	 */
	private static ExcutionClass excutionClass= new ExcutionClass();
	
	static EncryptionCode encryptionCode =new EncryptionCode();	
	
	/**
	 * Fetches the feedback form details from the server and stores them in the static fields.
	 * @param activity
	 * @throws JSONException
	 */
	public static void parseJSONGetMsgFromServer(Activity activity) throws JSONException
	{		
		 //Message request sent to server
		 String msgReqStr="<note><to>feedback</to><app_id>"+Preferences.getAppId()+"</app_id><form_id>"+Preferences.getFormId()+"</form_id></note>";
		 
		 String jsontext=null;
		   try
		   {	    
			   // If the request throws, the exception is logged and jsontext stays null, so the
			   // parsing block below is skipped.
			   jsontext = excutionClass.executeHttpGet(ApplicationConstantCls.getFeedbkDetailesStr.replace("#@jdoe%$7", ""), msgReqStr,activity);         
		   } catch (Exception e) {
		   Log.e("error","server not responding "+jsontext);
		   e.printStackTrace();
		   }		  
		   ApplicationConstantCls.showLog("arv","jtext1 "+jsontext);
		   if(jsontext!=null)
		   {
			   // Parsering server responce 
			   JSONObject  jsonObject=null;
			   try{
				   jsonObject=new JSONObject(jsontext);
			   }catch(JSONException e)
			   {
				   Log.e("JSON Parser","Error parsing data "+e.toString());
			   }
			   ApplicationConstantCls.showLog("arv","RequestResponceCls jsonObject  : "+jsonObject);
			   
			   try
			   {
				   // If the reply could not be parsed, jsonObject is still null here. The
				   // resulting NullPointerException is caught below before ServerMsg is cleared.
				   JSONArray Jsonarry= jsonObject.getJSONArray("feedback_detail");
				   ServerMsg.clear();
				   ApplicationConstantCls.showLog("arv","RequestResponceCls JsonArry  : "+Jsonarry.length());
				   
				   // Each row overwrites the title, version, form id and message, so the last row
				   // wins. The options accumulate instead: two rows give eight entries.
				   for(int i=0;i<Jsonarry.length();i++)
				   {
					   JSONObject row = Jsonarry.getJSONObject(i);
						msgTitle = row.getString("app_title");
						
						app_version_server=row.getString("app_version");
						if(app_version_server!=null)
						{
							// The server version is also saved to Preferences, so it outlives
							// these static fields.
							Preferences.setAppVerstion(app_version_server);
						}
						feedBkFormId=row.getString("form_id");
						updateVerMsg=row.getString("update_message");
						
						
						JSONObject JsonOptsArry= row.getJSONObject("options");
						
						// The keys option_name0 to option_name3 must all be present. A missing key
						// throws, the exception is caught below, and the list keeps only the
						// entries added before it.
						ServerMsg.add(JsonOptsArry.getString("option_name0"));
						ServerMsg.add(JsonOptsArry.getString("option_name1"));
						ServerMsg.add(JsonOptsArry.getString("option_name2"));
						ServerMsg.add(JsonOptsArry.getString("option_name3"));						
			
				   }
				   
	
			    }catch(NullPointerException e)
			    {
			    	// The error is only logged. The method returns normally, and any fields set
			    	// before the failure keep their new values.
			    	Log.e("arv"," In RequestResponceCls"+e);
			    }
			    catch(Exception e)
			    {
			    	Log.e("arv"," In RequestResponceCls"+e);
			    }
			   
			   
			    ApplicationConstantCls.showLog("arv","RequestResponceCls appTitle  : "+msgTitle);
			    ApplicationConstantCls.showLog("arv","RequestResponceCls Arry  : "+ServerMsg);	   
			    ApplicationConstantCls.showLog("arv","RequestResponceCls Arry Size : "+ServerMsg.size());
		   }
	}	
	
	
}
