/*
 * Runs the feedback library through MainActivity's start and the resolver's feedbackSDK and
 * versionSDK calls, against the local server whose form details each test sets. The stored launch
 * count decides what happens. launch writes the number of earlier launches, and starting the
 * activity adds one more, so launch(n) makes launch n+1. The checks below show a fetch on even
 * counts and a rating prompt on every third. Outcomes are read from the server's request counts
 * and submitted forms, from alert dialogs and from started intents.
 */
package com.mivivel.skisafari.racinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivel.feedbackform.FeedBackFormShowActivity;
import com.mivivel.feedbackform.PlusOneActivity;
import com.mivivel.feedbackform.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;
import standin.TestServer;

/** The feedback library as the app starts it and the game's Back and version calls reach it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFlowTest {
	/**
	 * The same application object holds the preferences that every launch in a test reads and
	 * writes.
	 */
	Application app = RuntimeEnvironment.getApplication();
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		// Every test starts from a server version of 1.0 unless it sets another before launching.
		server.formDetails = TestServer.formDetails("1.0");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
	}

	/** Starts the app after the given number of earlier launches. */
	MainActivity launch(int earlierLaunches) {
		// commit writes synchronously, so the activity built on the next line already sees the
		// count.
		app.getSharedPreferences("FeedbackPrefFile", 0).edit().putInt("rateThisAppCount", earlierLaunches).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	int requests(String path) {
		return server.requestCounts.getOrDefault(path, 0);
	}

	@Test
	public void anEvenLaunchFetchesTheFormAndAnOddOneDoesNot() {
		server.formDetails = TestServer.formDetails("1.5");
		int fetched = requests("/feedback/details");
		// Count becomes 1, which is odd, so the details request count stays the same.
		launch(0);
		assertEquals(fetched, requests("/feedback/details"));
		// Count becomes 2, which is even, so the details are fetched once and the server's version
		// is stored.
		launch(1);
		assertEquals(fetched + 1, requests("/feedback/details"));
		assertEquals("1.5", Preferences.getAppVerstion());
	}

	@Test
	public void everyThirdLaunchBackAsksForARatingUntilRated() {
		// Launch 3 is a multiple of three, so Back shows the rating dialog.
		MainActivity activity = launch(2);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button is the one that declines, and it closes the app.
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue("No Thanks leaves", activity.isFinishing());

		activity = launch(5);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		rate = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button rates: it opens the app's store page and closes the app.
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("market://details?id=com.mivivel.skisafari.racinggame", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		// Launch 9 would ask again, but the earlier rating stops it, so the latest dialog is still
		// the old one.
		activity = launch(8);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		assertSame("no more asking once rated", rate, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theServersFormOpensOnBackSendsTheChoiceAndIsNotOfferedAgain() {
		// Launch 2 fetches the form, so Back opens the form screen instead of leaving.
		MainActivity activity = launch(1);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedBackFormShowActivity.class.getName(), next.getComponent().getClassName());
		FeedBackFormShowActivity form = Robolectric.buildActivity(FeedBackFormShowActivity.class, next).setup().get();
		assertEquals("How is the slope?", ((TextView) form.findViewById(R.id.topBarTxt)).getText().toString());
		assertEquals("Too hard", ((TextView) form.findViewById(R.id.textsec)).getText().toString());
		assertEquals("More stages", ((TextView) form.findViewById(R.id.textforth)).getText().toString());
		((CheckBox) form.findViewById(R.id.checkBoxsec)).setChecked(true);
		((EditText) form.findViewById(R.id.edittext)).setText("Steeper please");
		form.findViewById(R.id.submit).performClick();
		assertTrue(form.isFinishing());
		String sent = server.submittedForms.get(server.submittedForms.size() - 1);
		// The sent request holds the form id 7, only the checked second option and the comment.
		assertTrue(sent, sent.contains("<form_id>7</form_id><option>Too hard</option><comment>Steeper please</comment>"));
		assertEquals("7", Preferences.getFormId());

		// Launch 4 fetches the details again, but the stored form id 7 keeps the form from
		// opening.
		activity = launch(3);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		next = shadowOf(activity).getNextStartedActivity();
		assertTrue(next == null || !next.getComponent().getClassName().equals(FeedBackFormShowActivity.class.getName()));
	}

	@Test
	public void theGooglePlusScreenOpensOnceWithThePackagesPlusOneButtonAndIcon() {
		// With form 7 already answered, a later launch that fetches details shows the plus-one
		// screen instead.
		app.getSharedPreferences("FeedbackPrefFile", 0).edit().putString("FORM_ID", "7").commit();
		MainActivity activity = launch(3);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlusOneActivity.class.getName(), next.getComponent().getClassName());
		PlusOneActivity plus = Robolectric.buildActivity(PlusOneActivity.class, next).setup().get();
		assertTrue(AndroidShellTest.logged("PlusOneButton", "initialize https://play.google.com/store/apps/details?id=com.mivivel.skisafari.racinggame"));
		ImageView icon = plus.findViewById(R.id.appIcon);
		assertEquals(R.drawable.skater_hero, shadowOf(icon.getBackground()).getCreatedFromResId());

		// Launch 8 fetches as well, but the plus-one screen is not started a second time.
		activity = launch(7);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		assertNull("offered once", shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aNewerServerVersionShowsTheUpdateDialogAndReportsBothCounts() {
		// The installed version is set to 1.9 so the server's version is compared against it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		server.formDetails = TestServer.formDetails("1.9");
		launch(1);
		Resolver.myActionResolver.versionSDK();
		idle();
		assertNull("same version", ShadowAlertDialog.getLatestAlertDialog());
		server.formDetails = TestServer.formDetails("1.0.2");
		launch(3);
		Resolver.myActionResolver.versionSDK();
		idle();
		assertNull("older version", ShadowAlertDialog.getLatestAlertDialog());
		server.formDetails = TestServer.formDetails("1.x");
		launch(3);
		Resolver.myActionResolver.versionSDK();
		idle();
		assertNull("unparsable version", ShadowAlertDialog.getLatestAlertDialog());

		// 1.10 is newer than 1.9 here, so the parts are compared as numbers, 10 against 9, not as
		// a decimal.
		server.formDetails = TestServer.formDetails("1.10");
		int shown = requests("/feedback/update_shown"), pressed = requests("/feedback/update_pressed");
		MainActivity activity = launch(5);
		Resolver.myActionResolver.versionSDK();
		idle();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New slopes!", shadowOf(update).getMessage().toString());
		// Showing the update dialog reports once to the shown counter, and pressing update reports
		// once to the pressed counter.
		assertEquals(shown + 1, requests("/feedback/update_shown"));
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(pressed + 1, requests("/feedback/update_pressed"));
		assertEquals("market://details?id=com.mivivel.skisafari.racinggame", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void withNoAppStoreTheRateAndUpdateButtonsLeaveTheAppRunning() {
		// With checkActivities on, starting an intent that no installed app handles throws, as on
		// a device without a store.
		shadowOf(app).checkActivities(true);
		MainActivity activity = launch(2);
		Resolver.myActionResolver.feedbackSDK();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// The rate button still closes the app when no store can open.
		assertTrue(activity.isFinishing());

		server.formDetails = TestServer.formDetails("2.0");
		launch(5);
		Resolver.myActionResolver.versionSDK();
		idle();
		// The test passes only if pressing update with no store does not crash the app.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
	}
}
