/*
 * Implements the game's action interface on Android in three ways. Store, share, email and
 * Facebook-page actions start activities on a MainActivity held in a static field. Ads, feedback,
 * version, Facebook-score and global-score actions send an empty message with a what code to one
 * of the handlers passed to the constructor. Leaderboard, achievement and analytics calls go to
 * Heyzap, Flurry and the Welvirix service. submitGlobalScore maps the score to a leaderboard id
 * and hands the score, name and id to a background task. Several methods have empty bodies.
 */
package com.mivivel.skisafari.racinggame;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bugsense.trace.BugSenseHandler;
import com.flurry.android.FlurryAgent;
import com.welvirix.error.Welvirix_BadRequestException;
import com.welvirix.error.Welvirix_ResponseFormatingErrorException;
import com.welvirix.service.Welvirix_ServiceController;
import com.heyzap.sdk.HeyzapLib;

import java.util.ArrayList;

public class ActionResolverAndroid implements ActionResolver{
	Handler fbHandler;
	/**
	 * Static, so each new instance replaces the activity used by all instances.
	 */
	static MainActivity context;
	Handler handler;
	Handler fbHandlerScore;
	Handler feedbackHandler;
	Handler versionHandler;
	Handler showglobalscoreHandler;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * Show is never changed in this class, so feedbackSDK, versionSDK, facebookPostScore and
	 * showGlobalScore always send what=1.
	 */
	Boolean Show=true;
	/**
	 * The handler message carries only a what code, so this static field is the only place the
	 * posted score is kept for whoever handles fbHandler.
	 */
	public static String scoreFB;
	public ActionResolverAndroid(MainActivity cont, Handler handler, Handler fbHandler, Handler fbHandlerScore, Handler feedbackHandler, Handler versionHandler, Handler showglobalscoreHandler){
		this.fbHandler = fbHandler;
		context =  cont;
		this.handler = handler;
		this.fbHandlerScore = fbHandlerScore;
		this.feedbackHandler =  feedbackHandler;
		this.versionHandler =  versionHandler;
		this.showglobalscoreHandler = showglobalscoreHandler;
	}

	@Override
	public void score() {
	}

	@Override
	public void openUri() {
		// A market URI needs a store app to resolve it. Without one, startActivity throws
		// ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, 
		        Uri.parse("market://search?q=pub:ExampleGames")));
	}

	@Override
	public void share() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String shareBody = "Hey I enjoyed a lot making the penguin run across the dangerous and mysterious snowy area like Alaska at the following link:https://play.google.com/store/apps/details?id=com.mivivel.skisafari.racinggame";
		share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Android App");
		share.putExtra(Intent.EXTRA_TEXT, shareBody);
		context.startActivity(Intent.createChooser(share, "Share via"));
	}

	@Override
	public void showAds(boolean show) {
		// Sends what=1 to show ads and what=0 to hide them. The handler owner acts on the value.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

@Override
	public void sendFeedBack() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"promotions@examplegames.example"});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Skater Hero Game Free");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Insert your feedback");
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
@Override
public void showLeaderBoard() {
	// The same board id is passed in submitScore, so both calls use one leaderboard.
	HeyzapLib.showLeaderboards(context, "1qp");
}
@Override
public void showAchivment() {
	HeyzapLib.showAchievements(context);
}
@Override
public void showCheckin() {
	HeyzapLib.checkin(context, "Time to make the penguin run across the windy hills");
}
@Override
public void submitScore(int level) {
	// The level is sent as text with a leading space. For example, level 3 sends " 3" with the
	// label "Level 3 Unlocked".
	HeyzapLib.submitScore(context, " "+level, "Level "+level+" Unlocked", "1qp");
}
@Override
public void UnlockAchievements(ArrayList<String> achievementId) {
	HeyzapLib.unlockAchievement(context, achievementId);
}
@Override
public void feedbackSDK() {
	try {
		// Any exception is reported to BugSense instead of reaching the game code.
		feedbackHandler.sendEmptyMessage(Show ? 1 : 0);
	} catch (Exception e) {BugSenseHandler.sendExceptionMessage("arv", "ActionResolver, ", e);}
}
@Override
public void versionSDK() {
	try {
		versionHandler.sendEmptyMessage(Show ? 1 : 0);
	} catch (Exception e) {BugSenseHandler.sendExceptionMessage("arv", "ActionResolver, ", e);}
}@Override
public void facebookPost() {
	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExampleGamesCommunity"));
	context.startActivity(browserIntent);
}
@Override
public void facebookPostScore(String score) {
	scoreFB = score;
	try {
		// Any exception here is dropped without a report.
		fbHandler.sendEmptyMessage(Show ? SHOW_ADS : HIDE_ADS);
	} catch (Exception e) { }
}
@Override
public void adjustAddsRight(boolean b) {

}
@Override
public void showStartappAds() {
	// A thread may prepare its looper only once, and the main thread already has one.
	if (Looper.myLooper() == null)
		Looper.prepare();
}
@Override
public void flurry(String event) {
	// Records a page view, then the named event.
	FlurryAgent.onPageView();
	FlurryAgent.logEvent(event);
}
@Override
public void showGlobalScore() {
	showglobalscoreHandler.sendEmptyMessage(Show ? SHOW_ADS : HIDE_ADS);
}
private int userScore;
private String userName;
@Override
public void submitGlobalScore(int userScore, String userName) {
	 this.userScore = userScore;
	 this.userName = userName;
	 
	 // Scores 0 to 5 (and negatives) map to 499, 6 to 10 to 500, and 11 to 15 to 501. A score
	 // above 15 matches no branch, so leaderBoardID keeps its previous value, which is 0 before
	 // any earlier call.
	 if(this.userScore < 6) {
		 leaderBoardID = 499;
	 }else if(this.userScore > 5 && this.userScore < 11) {
		 leaderBoardID = 500;
	 }else if(this.userScore>  10 && this.userScore <= 15) {
		 leaderBoardID =501;
	 }
	 // The task copies userScore, userName and leaderBoardID when it is made, so a second call
	 // before it runs sends its own values.
	 new LoadDataFirstTime().execute();

}
@Override
public void showIndustrialAds() {
	
}
@Override
public void showAdmobInterestialOnExit() {
	
}
@Override
public void loadFullAds() {
	
}
@Override
public void showFullAds() {
	
}
@Override
public void openUriRate() {
	context.startActivity(new Intent(Intent.ACTION_VIEW, 
	        Uri.parse("market://details?id="+"com.mivivel.skisafari.racinggame")));
}
int leaderBoardID;
public class LoadDataFirstTime extends AsyncTask<Void, Void, Void> {
	/**
	 * Fields are read when the task object is built on the calling thread, not when doInBackground
	 * runs.
	 */
	final int userScore = ActionResolverAndroid.this.userScore, leaderBoardID = ActionResolverAndroid.this.leaderBoardID;
	final String userName = ActionResolverAndroid.this.userName;

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// The nickname update below runs even when the service is inactive and no score is
			// posted. Only the two Welvirix exception types are caught.
			Log.i("stage", "value of leaderboard = "+leaderBoardID);
			// Check for active connection
			if(Welvirix_ServiceController.isServiceActive()) {
				Welvirix_ServiceController.postScore(leaderBoardID, userScore);
			}
			// Update the user's nickname
			Welvirix_ServiceController.updateUserNickname(userName);
		} catch (Welvirix_BadRequestException e) {
			e.printStackTrace();
		} catch (Welvirix_ResponseFormatingErrorException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
	      }
	}
}
