/*
 * Drives an in-app prompt sequence from persisted launch counts. The constructor must run first:
 * it sets the static activity and preferences, adds one to the stored launch count, saves the app
 * id and type, and on even counts (with both permissions and a live network) starts a background
 * fetch and sets checkRequiredConditionBol. showFeedBackAct then chooses one outcome: the rate
 * dialog, the feedback form, the +1 screen, or just finishing the activity.
 * showAppVersionDialogueBox compares the stored version with the installed one and may show an
 * update dialog. Before the constructor runs, the shared preferences are null and the exception
 * handlers only log.
 */
package com.mivivel.feedbackform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;

public class Feedback  implements CallBackInterface
{

	private static Activity activity;
	private static boolean checkRequiredConditionBol=false;
	public static int rateAppImgTextID;
	public static String app_version_application="1.0";
	private static boolean showUpdateVersion=true;
	static Preferences preferences;
	private static CallBackInterface callBackInterface;
 


	/**
	 * If act or appId is null, only an error is logged and no static state is set.
	 */
	public Feedback(Activity act,String appId,int rateAppIconID,String appType)
	{

		if(act==null)
		{
			Log.e("Version","Activity can not be Null");
		}else
		{
			activity=act;
			preferences=new Preferences(activity);
			if(appId==null)
			{
				Log.e("Version","AppID can not be Null");
				
			}else
			{
				rateAppImgTextID=rateAppIconID;
				callBackInterface=this;
				showUpdateVersion=true;
				ApplicationConstantCls.showLog("arv","In Feedbk :"+rateAppImgTextID);
				// The count read here was stored on the previous launch. With a default of 0, the
				// first launch stores 1, so the even-count branch first runs on the second launch.
				preferences.setFeedBackAppCount(preferences.getFeedBackAppCount()+1);
				Preferences.setAppType(appType);	 
				
				ApplicationConstantCls.showLog("arv"," in Feedbck, SDK "+preferences.getFeedBackAppCount());
				Preferences.setAppId(appId);
				// Both permissions are checked before connectivity because reading the network
				// state needs ACCESS_NETWORK_STATE.
				if(checkRequiredPermission(activity))
				{
					// internet condition
					if(checkInternetConnection(activity))
					{   
						//show activity every two time load
						if(preferences.getFeedBackAppCount()%2==0)
						{  

							ApplicationConstantCls.showLog("arv","In Feedbk, SDK3"+preferences.getFeedBackAppCount());
							//get message from server (asynchronous call)
							GetMessageFromServerAsyncTAsk obj=new GetMessageFromServerAsyncTAsk(activity);
							obj.execute();

				 
							//all required condition satisfy
							checkRequiredConditionBol=true;

						}

					}

				}

			}
		}
	}

	/**
	 * Order of precedence: the rate dialog (count divisible by 3), then the form, then the +1
	 * screen, then a plain finish. With count 6 and rating not yet accepted, the rate dialog wins
	 * even though 6 is also even. With count 4, the form branch is tried instead.
	 */
	public static void showFeedBackAct(Activity _Activity  )
	{
		
		if(_Activity==null)
		{
			Log.e("showFeedBackAct","Activity can not be Null");

		}else
		{
			try
			{
				//rate app dialog box every third load

				if(preferences.getFeedBackAppCount()%3==0 && Preferences.getIsRate()   )
				{
					ApplicationConstantCls.showLog("arv"," in feedback, rate app call");
					showRateDialogueBox(_Activity);
					
				}else
				{
					//check call activity condition from server
					if(checkRequiredConditionBol &&  !Preferences.getFormId().equals(RequestResponceCls.feedBkFormId) &&   preferences.getFeedBackAppCount()%2==0   )
					{
						ApplicationConstantCls.showLog("arv","Feedbk,FormId Pref"+Preferences.getFormId());
						ApplicationConstantCls.showLog("arv","Feedbk,Formid Server"+RequestResponceCls.feedBkFormId);
						
						// finish() only schedules the close, so the startActivity calls below
						// still run on this activity.
						_Activity.finish();

						ApplicationConstantCls.showLog("arv", "in feedBackCls, FeedBAckCall"+RequestResponceCls.ServerMsg.size());

						// If the message list already holds four entries, the form opens directly.
						// Otherwise the fetch is repeated, and startCallBkActivity opens the form
						// afterwards.
						if(RequestResponceCls.ServerMsg.size()==4)
						{

							//direct call show Act
							ApplicationConstantCls.showLog("arv", "callShowAct");
							_Activity.startActivity(new Intent(_Activity, FeedBackFormShowActivity.class));  
						}else
						{   
							ApplicationConstantCls.showLog("arv", "In Feedback, GetMessageFromServerAsyncTAskCallBkAct");
							GetMessageFromServerAsyncTAskCallBkAct getAsyncTaskObj=new GetMessageFromServerAsyncTAskCallBkAct(_Activity,callBackInterface);
							getAsyncTaskObj.execute();




						}
					}else 
					{  
						// The stored flag is set right after launching, so the +1 screen appears
						// at most once per installation.
						if(checkRequiredConditionBol && !preferences.getGooglePlus())
						{   ApplicationConstantCls.showLog("arv","In Feedback, GooglePlus");

							Intent googlePlusIntent=new Intent(_Activity,PlusOneActivity.class);
							googlePlusIntent.putExtra("PackageName", _Activity.getPackageName());
							googlePlusIntent.putExtra("AppIcon", rateAppImgTextID);//this value for showing app icon at left side for user
							_Activity.startActivity(googlePlusIntent);
							preferences.setGooglePlus(true);
							_Activity.finish();
							
						}
						else
						{
							_Activity.finish(); 
						}
					}

				}
			}catch(NullPointerException e)
			{
				Log.e("arv", "In FeedBack,showFeedBackAct()"+e);
				_Activity.finish(); 
			}
			catch(NumberFormatException e)
			{
				Log.e("arv", "In FeedBack,showFeedBackAct()"+e);
				_Activity.finish(); 
			}catch(Exception e)
			{
				Log.e("arv", "In FeedBack,showFeedBackAct()"+e);
				_Activity.finish(); 
			}


		}
	}






	//internet condition
	private static boolean checkInternetConnection(Activity act) {
		boolean check=false;
		try
		{
			ConnectivityManager connec = (ConnectivityManager) act .getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable() && connec.getActiveNetworkInfo().isConnected())
			{
				
				check=true;
			 
			}
			else
			{
				 
				Log.e("internet","Internet Connection not found.");
			}


		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return check;
	}
	/**
	 * Each missing permission is logged separately. The result is false if either is missing.
	 */
	private static boolean checkRequiredPermission(Activity act)
	{
		boolean internetBol;
		boolean network_state;
		boolean value=true;
		if(act.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {  internetBol=true; }else{internetBol=false;}
		if(act.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {  network_state=true; }else{network_state=false;}
		if(!network_state)
		{
			value=false;
			ApplicationConstantCls.showLog("MivivelSDK","Required ACCESS_NETWORK_STATE permission not found in manifest.");
			Log.e("MivivelSDK","Required ACCESS_NETWORK_STATE permission not found in manifest.");
		}
		if(!internetBol)
		{
			value=false;
			ApplicationConstantCls.showLog("MivivelSDK","Required INTERNET permission not found in manifest.");
			Log.e("MivivelSDK","Required INTERNET permission not found in manifest.");
		}

		return value;

	}


	/**
	 * Runs after the repeated fetch. It opens the form only if the list now has four entries;
	 * otherwise it does nothing.
	 */
	@Override
	public void startCallBkActivity(Activity _Activity   )
	{

		ApplicationConstantCls.showLog("arv", "in feedBackCls, after asynTask-callback() :"+RequestResponceCls.ServerMsg.size());

		if(RequestResponceCls.ServerMsg.size()==4)
		{
			ApplicationConstantCls.showLog("arv", "in Feedbcak, callBkShowAct" );

			_Activity.startActivity(new Intent(_Activity, FeedBackFormShowActivity.class));
		}
	}
	//rating dialouge box
	private static void showRateDialogueBox(final Activity _Activity)
	{
	 
		AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(_Activity );
		alertDialogBuilder.setTitle(" ");
		ApplicationConstantCls.showLog("arv","In Feedbk AlertDialog:"+rateAppImgTextID);
		alertDialogBuilder.setIcon(rateAppImgTextID);
		alertDialogBuilder.setMessage(" Your kind Reviews help us continue to make great and creative apps!").setCancelable(false).setNegativeButton("Give us 5 star", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				ApplicationConstantCls.showLog("arv", "in Feedbcak,RateDial");
				openStorePage(_Activity);
				// Only accepting clears the rate flag, which ends future rate prompts. "No Thanks"
				// leaves it set, so the prompt comes back on the next count divisible by 3.
				Preferences.setIsRate(false);
				_Activity.finish();
			}
		}).setPositiveButton("No Thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				ApplicationConstantCls.showLog("arv", "in Feedbcak,no RateDial");
				_Activity.finish();
			
		}});
		ApplicationConstantCls.showLog("act","In rateDial "+_Activity);
		alertDialogBuilder.show();

	}
	//rating dialouge box
	//updatedialouge box
	public static void showAppVersionDialogueBox(final Activity activity_refrence   ) 
	{
		if(activity_refrence==null)
		{
			Log.e("Version","Activity can not be Null");
			
		}else
		{
			try {

				// showUpdateVersion is true after each constructor call and is cleared once the
				// dialog is shown. A later call in the same process checks again only when the
				// count is divisible by 3.
				if(showUpdateVersion || preferences.getFeedBackAppCount()%3==0)
				{

					app_version_application=activity_refrence.getPackageManager().getPackageInfo(activity_refrence.getPackageName(), 0).versionName;

				}else
				{
					return;
				}

			} catch (PackageManager.NameNotFoundException e) 
			{
				// If reading the installed version fails, app_version_application keeps its
				// previous value and the comparison still runs.
				e.printStackTrace();
			}catch (Exception e) 
			{
				e.printStackTrace();
			}

			try
			{
				// Both sides are compared part by part as whole numbers, so a stored "1.10" against
				// an installed "1.9" shows the dialog. A part that is not a number throws
				// NumberFormatException, which is logged, and no dialog appears.
				if(compareVersions(Preferences.getAppVerstion(), app_version_application) > 0)
				{
					// Records that the dialog was displayed; the Update button below sends a
					// second count to a different URL.
					VerstionUpdateInfoCountAsynTask asyncTaskObj=new VerstionUpdateInfoCountAsynTask(activity_refrence , ApplicationConstantCls.updateVerDialShowCounURLStr);
					asyncTaskObj.execute();
					String message="Updated Version Of This Application Is Available!!";
					// A message from the server, when present, replaces the built-in text.
					if(RequestResponceCls.updateVerMsg!=null)
					{
						message=RequestResponceCls.updateVerMsg;
					}

					AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(activity_refrence);
					alertDialogBuilder.setTitle(" ");
					alertDialogBuilder.setIcon(rateAppImgTextID);
					alertDialogBuilder.setMessage(message).setCancelable(false).setNegativeButton("Update", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							VerstionUpdateInfoCountAsynTask asyncTaskObj=new VerstionUpdateInfoCountAsynTask(activity_refrence , ApplicationConstantCls.updateVerDialUpdBtnPresCounURLStr);
							asyncTaskObj.execute();
							openStorePage(activity_refrence);

						}
					}).setPositiveButton("No Thanks", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							ApplicationConstantCls.showLog("arv", "in Feedbcak,no VertionDial");

						}});

					showUpdateVersion=false;
					alertDialogBuilder.show();
				}

			} catch (NumberFormatException e) {
				Log.e("arv", "In FeedBack,Show upadew Verstion Dialoge"+e.toString());
			}
			catch (NullPointerException e) {
				Log.e("arv", "In FeedBack,Show upadew Verstion Dialoge"+e.toString());
			}
			catch (Exception e) {
				Log.e("arv", "In FeedBack,Show upadew Verstion Dialoge"+e.toString());
			}


		}
	}
	//updatedialouge box

	// The app's store page; a device with no app store only logs it.
	private static void openStorePage(Activity activity)
	{
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+activity.getBaseContext().getPackageName())));
		} catch (ActivityNotFoundException e) {
			Log.e("arv", "In FeedBack, no app store "+e.toString());
		}
	}

	// Dotted version names compared part by part; a missing part counts as 0.
	private static int compareVersions(String first, String second)
	{
		String[] firstParts = first.split("\\."), secondParts = second.split("\\.");
		for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++)
		{
			int difference = Integer.compare(i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0,
					i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0);
			if (difference != 0)
				return difference;
		}
		return 0;
	}
}
