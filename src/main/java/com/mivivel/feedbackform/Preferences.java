/*
 * Wraps one private SharedPreferences file. The constructor assigns the static handle, so every
 * static getter and setter works only after an instance has been created; until then they throw
 * NullPointerException. Every setter uses commit(), which writes synchronously and ignores the
 * returned result. The defaults define the first-run state: count 0, rate prompt on, form id "0",
 * version "1.0", app type "1", and +1 not yet shown.
 */
package com.mivivel.feedbackform;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences 
{
	/**
	 * These key names are instance fields, so their getters and setters are instance methods.
	 */
	String MASTER_NAME= "FeedbackPrefFile";
	static SharedPreferences mysticMatrixPref; 
	String Feed_Back_Form_Pref="rateThisAppPref";
	String Feed_Back_APP_COUNT="rateThisAppCount";


	public Preferences(Context context) {

		// Each new instance replaces the shared static handle; all instances open the same file
		// name.
		mysticMatrixPref= context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);

	}
	//for sdk recored
	public static String getAppId() {
		return  mysticMatrixPref.getString("appid","Creatio");
	}
	public static void setAppId(String appid) {

		SharedPreferences.Editor prefEditor= mysticMatrixPref.edit();
		prefEditor.putString("appid", appid);
		prefEditor.commit();
	}
	//for flury sdk recored , deprecate now
	@Deprecated 
	public static String getFluryId() {
		return  mysticMatrixPref.getString("fluryid","Creatio");
	}
	
	@Deprecated 
	public static void setFluryId(String fluryid) {

		SharedPreferences.Editor prefEditor= mysticMatrixPref.edit();
		prefEditor.putString("fluryid", fluryid);
		prefEditor.commit();
	}

	void setFeedBackForm( boolean val)
	{
		SharedPreferences.Editor prefEditor= mysticMatrixPref.edit();
		prefEditor.putBoolean(Feed_Back_Form_Pref, val);
		prefEditor.commit();
	}
	boolean getFeedBackForm()
	{
		return  mysticMatrixPref.getBoolean(Feed_Back_Form_Pref, true);

	}

	void setFeedBackAppCount( int val1)
	{
		SharedPreferences.Editor prefEditor1= mysticMatrixPref.edit();
		prefEditor1.putInt(Feed_Back_APP_COUNT, val1);
		prefEditor1.commit();
	}
	int getFeedBackAppCount()
	{
		// The default of 0 makes the first increment in Feedback store 1.
		return  mysticMatrixPref.getInt(Feed_Back_APP_COUNT, 0);
	}




	public static  void setIsRate(boolean val)
	{
		SharedPreferences.Editor prefEditor1= mysticMatrixPref.edit();
		prefEditor1.putBoolean("RATE", val);
		prefEditor1.commit();

	}
	int getCount_update()
	{
		return  mysticMatrixPref.getInt("Count", 0);
	}

	public static void setCount_update( int val1)
	{

		SharedPreferences.Editor prefEditor1= mysticMatrixPref.edit();
		prefEditor1.putInt("Count", val1);
		prefEditor1.commit();
	}
	
	public static boolean getIsRate(  )
	{
		// Defaults to true, so the rate dialog is allowed until the user accepts it.
		return  mysticMatrixPref.getBoolean("RATE", true);

	}
	public static  String getFormId(  )
	{
		// Feedback compares this with the form id from the server; the default "0" counts as no
		// form seen.
		return  mysticMatrixPref.getString("FORM_ID", "0");

	}
	public static  void setFormId(String formid)
	{
		SharedPreferences.Editor prefEditor1= mysticMatrixPref.edit();
		prefEditor1.putString("FORM_ID", formid);
		prefEditor1.commit();
	}
	public static  String getAppVerstion(  )
	{
		// The default "1.0" equals the default of app_version_application. Until a version is
		// stored, only an installed version below 1.0 triggers the update dialog.
		return  mysticMatrixPref.getString("Verstion", "1.0");

	}
	public static  void setAppVerstion(String verstion)
	{
		SharedPreferences.Editor prefEditor1= mysticMatrixPref.edit();
		prefEditor1.putString("Verstion", verstion);
		prefEditor1.commit();
	}
	//for app type : 0=welcome add panurg,1=feedback form
		public static String getAppType() {
			return  mysticMatrixPref.getString("APP_TYPE","1");
		}
		public static void setAppType(String appType) {

			SharedPreferences.Editor prefEditor= mysticMatrixPref.edit();
			prefEditor.putString("APP_TYPE", appType);
			prefEditor.commit();
		}

	void setGooglePlus( boolean val)
	{
		SharedPreferences.Editor prefEditor= mysticMatrixPref.edit();
		prefEditor.putBoolean("GooglePlus", val);
		prefEditor.commit();
	}
	boolean getGooglePlus()
	{
		// Defaults to false, so the +1 screen is offered once before this is set.
		return  mysticMatrixPref.getBoolean("GooglePlus", false);

	}

}
