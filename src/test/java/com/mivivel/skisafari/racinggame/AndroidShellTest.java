/*
 * Drives MainActivity's Android services through the ActionResolver that the activity publishes in
 * Resolver.myActionResolver, the way the game calls them. Each test starts the local test server,
 * runs AsyncTasks inline and builds a fresh activity. Results are read back from the log tags the
 * service libraries write, from started intents, toasts, shared preferences and the server's
 * recorded scores. Several checks rely on the main looper being idled first, which logged does.
 */
package com.mivivel.skisafari.racinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestServer;

/** The Android shell's jobs, driven as the game drives them: through Resolver.myActionResolver. */
@RunWith(RobolectricTestRunner.class)
public class AndroidShellTest {
	/**
	 * Kept so single tests can pause, stop or destroy the same activity that setUp created.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;
	/**
	 * Set by MainActivity during setup; the first test checks it is the Android implementation.
	 */
	ActionResolver game;

	@Before
	public void startApp() throws Exception {
		// Makes sure the local server is running before any request is made.
		TestServer.get();
		// Background work then runs on the calling thread, so its effects are visible as soon as
		// the call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Read after setup(), because the activity's creation is what fills this static field.
		game = Resolver.myActionResolver;
	}

	/**
	 * Idles the main looper first so posted work has run and logged before the search.
	 */
	static boolean logged(String tag, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	/**
	 * Unlike logged, does not idle the looper, so it counts only what is already logged.
	 */
	static long count(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
	}

	/**
	 * Each call removes the intent it returns, so calls must follow the order in which the intents
	 * were started.
	 */
	Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsFullScreenWithTheGameViewAnAdLoadingAndTheLaunchCounted() {
		assertTrue(game instanceof ActionResolverAndroid);
		assertTrue((activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(MainActivity.gameView.getParent() == MainActivity.rlLayout);
		assertTrue(MainActivity.rlLayout.getParent() == activity.findViewById(android.R.id.content));
		assertTrue(logged("InterstitialAd", "loadAd"));
		assertEquals(1, activity.getSharedPreferences("FeedbackPrefFile", 0).getInt("rateThisAppCount", 0));
		assertTrue(logged("BugSenseHandler", "initAndStartSession"));
		assertTrue(logged("FlurryAgent", "onStartSession"));
		// The wake lock taken at start is still held after setup.
		assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(com.welvirix.service.Welvirix_ServiceController.isServiceActive());
	}

	@Test
	public void showAdsShowsTheLoadedInterstitialAndLoadsTheNext() {
		ShadowLog.clear();
		game.showAds(true);
		assertTrue(logged("InterstitialAd", "show"));
		// After the log was cleared, exactly one loadAd means showing the ad asked for the next
		// one once.
		assertEquals(1, count("InterstitialAd", "loadAd"));
		game.showAds(false);
		game.showStartappAds();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shareRateLinksAndFeedbackMailStartTheirIntents() {
		game.share();
		// Share and feedback mail are wrapped in a chooser, so the real intent is read from its
		// EXTRA_INTENT extra.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.mivivel.skisafari.racinggame"));
		game.openUri();
		assertEquals("market://search?q=pub:ExampleGames", started().getDataString());
		game.openUriRate();
		assertEquals("market://details?id=com.mivivel.skisafari.racinggame", started().getDataString());
		game.facebookPost();
		assertEquals("http://www.facebook.com/ExampleGamesCommunity", started().getDataString());
		game.sendFeedBack();
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("promotions@examplegames.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Feedback for Skater Hero Game Free", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void heyzapCallsReachHeyzapWithTheGamesArguments() {
		game.showLeaderBoard();
		game.showAchivment();
		game.showCheckin();
		game.submitScore(3);
		game.UnlockAchievements(new ArrayList<String>(Arrays.asList("huz")));
		assertTrue(logged("HeyzapLib", "showLeaderboards 1qp"));
		assertTrue(logged("HeyzapLib", "showAchievements"));
		assertTrue(logged("HeyzapLib", "checkin Time to make the penguin run across the windy hills"));
		assertTrue(logged("HeyzapLib", "submitScore [ 3] Level 3 Unlocked 1qp"));
		assertTrue(logged("HeyzapLib", "unlockAchievement [huz]"));
	}

	@Test
	public void facebookScoreSignsInStoresTheTokenAndOpensTheFeedWithTheScore() {
		// A null token with zero expiry makes the session invalid and forces the sign-in path.
		MainActivity.fb.setAccessToken(null);
		MainActivity.fb.setAccessExpires(0);
		game.facebookPostScore("7");
		assertTrue(logged("Facebook", "authorize"));
		SharedPreferences stored = activity.getPreferences(Activity.MODE_PRIVATE);
		// The token and expiry the sign-in produced must be saved in the activity's private
		// preferences.
		assertEquals(MainActivity.fb.getAccessToken(), stored.getString("access_token", null));
		assertEquals(MainActivity.fb.getAccessExpires(), stored.getLong("access_expires", 0));
		assertTrue(ShadowLog.getLogsForTag("Facebook").stream()
				.anyMatch(l -> l.msg.startsWith("dialog feed") && l.msg.contains("beat my score.Can You???\n7")));
		assertEquals(MainActivity.FACEBOOK_UPDATE_SUCCESS, ShadowToast.getTextOfLatestToast());

		// Clearing only the in-memory token and starting a new activity checks that the saved
		// token is reloaded, so the dialog opens without signing in.
		MainActivity.fb.setAccessToken(null);
		ShadowLog.clear();
		Robolectric.buildActivity(MainActivity.class).setup();
		Resolver.myActionResolver.facebookPostScore("15");
		assertTrue("the stored token opens the dialog at once", logged("Facebook", "beat my score.Can You???\n15"));
		assertFalse(logged("Facebook", "authorize"));
	}

	@Test
	public void wallPostSignsInFirstWhenNeededThenPostsAndTellsThePlayer() {
		MainActivity.facebook.setAccessToken(null);
		MainActivity.facebook.setAccessExpires(0);
		// With no token the wall post signs in with publish rights first, then posts the message.
		activity.postMessageOnWall("I made stage 4");
		assertTrue(logged("Facebook", "authorize YOUR_FACEBOOK_APP_ID [publish_stream]"));
		assertTrue(logged("Facebook", "request POST me/feed"));
		assertTrue(logged("Facebook", "message=I made stage 4"));
		assertEquals(MainActivity.FACEBOOK_UPDATE_SUCCESS, ShadowToast.getTextOfLatestToast());
		ShadowLog.clear();
		activity.postMessageOnWall("again");
		assertTrue(logged("Facebook", "message=again"));
		assertFalse(logged("Facebook", "authorize"));

		MainActivity.facebook.setAccessToken(null);
		ShadowLog.clear();
		ShadowToast.reset();
		Robolectric.buildActivity(MainActivity.class).setup().get().postMessageOnWall("after a restart");
		assertTrue("the stored token is restored and the message posted", logged("Facebook", "message=after a restart"));
		assertFalse(logged("Facebook", "authorize"));
		assertEquals(MainActivity.FACEBOOK_UPDATE_SUCCESS, ShadowToast.getTextOfLatestToast());

		// The score handler reads the static scoreFB and posts a message built around it.
		ActionResolverAndroid.scoreFB = "9";
		activity.handlerScoreFB.sendEmptyMessage(0);
		assertTrue(logged("Facebook", "message= I made the 9  !! hurray"));

		// After destroy the saved token is gone and the crash-report session is closed.
		controller.pause().stop().destroy();
		assertEquals(null, activity.getPreferences(Activity.MODE_PRIVATE).getString("access_token", null));
		assertTrue(logged("BugSenseHandler", "closeSession"));
	}

	@Test
	public void analyticsLogPagesAndEventsAndTheSessionEndsWithTheActivity() {
		game.flurry("play button clicked");
		assertTrue(logged("FlurryAgent", "onPageView"));
		assertTrue(logged("FlurryAgent", "logEvent play button clicked"));
		// Stopping the activity ends the analytics session and stops the service that start began.
		controller.pause().stop();
		assertTrue(logged("FlurryAgent", "onEndSession"));
		assertFalse(com.welvirix.service.Welvirix_ServiceController.isServiceActive());
	}

	@Test
	public void globalScoresLandOnTheirBandsLeaderboardWithTheNickname() throws Exception {
		StandInServer server = TestServer.get();
		// Scores of 3, 8 and 12 fall in three bands, which the assertions show as leaderboards
		// 499, 500 and 501.
		game.submitGlobalScore(3, "Ann");
		game.submitGlobalScore(8, "Ann");
		game.submitGlobalScore(12, "Ann");
		// The player is identified by the userId the score library stores in its own preferences
		// file.
		String player = activity.getSharedPreferences("welvirix", 0).getString("userId", null);
		assertEquals(3, (int) server.scores.get(499).get(player));
		assertEquals(8, (int) server.scores.get(500).get(player));
		assertEquals(12, (int) server.scores.get(501).get(player));
		assertEquals("Ann", server.nicknames.get(player));
		// The leaderboard page the server renders must list the nickname with the score of that
		// band.
		try (InputStream page = new URL(System.getProperty("welvirix.server") + "/leaderboard/500").openStream()) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<li>Ann 8</li>"));
		}
	}

	@Test
	public void aScoreWithNoServerFailsQuietly() {
		String server = System.getProperty("welvirix.server");
		// Nothing listens on port 1, so the request fails. The property is restored in finally so
		// later tests reach the real server.
		System.setProperty("welvirix.server", "http://localhost:1");
		try {
			game.submitGlobalScore(3, "Ann");
		} finally {
			System.setProperty("welvirix.server", server);
		}
		assertTrue(logged("class com.welvirix.http.Welvirix_Http", "executing HttpRequest for: http://localhost:1/"));
		// The failure only shows as a log line; the activity keeps running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theChosenBandsLeaderboardPageOpensInAWebView() {
		// Band 2 maps to leaderboard 500, the same board as a stage 8 score in the test above.
		GlobalLevel_Highscore.showleaderboardID = 2;
		game.showGlobalScore();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		WebView page = (WebView) content.getChildAt(0);
		assertEquals(System.getProperty("welvirix.server") + "/leaderboard/500", shadowOf(page).getLastLoadedUrl());
	}
}
