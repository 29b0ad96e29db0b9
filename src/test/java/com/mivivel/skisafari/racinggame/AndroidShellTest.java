package com.mivivel.skisafari.racinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AndroidShellTest {
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		TestServer.get();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startsTheGameShell() {
		assertTrue(Resolver.myActionResolver instanceof ActionResolverAndroid);
		assertTrue(MainActivity.gameView.getParent() == MainActivity.rlLayout);
		assertTrue(logged("InterstitialAd", "loadAd"));
		assertEquals(1, activity.getSharedPreferences("FeedbackPrefFile", 0).getInt("rateThisAppCount", 0));
	}

	static boolean logged(String tag, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}
}
