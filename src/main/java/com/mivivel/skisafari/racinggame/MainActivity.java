/*
 * Android host activity that embeds the libGDX game view in a RelativeLayout and carries out game
 * requests through Handlers given to ActionResolverAndroid. These requests cover interstitial ads,
 * feedback and version dialogs, a web leaderboard and Facebook sharing. Because the handlers run
 * on the main thread's message queue, the game thread can trigger UI work through them. Two
 * Facebook instances are kept: fb drives feed dialogs in ShowFacebook, and facebook drives direct
 * wall posts through login and postMessageOnWall. Both save their token in the activity's private
 * preferences under the same keys. The wake lock is held from onResume to onPause, and the
 * interstitial is loaded in onCreate and reloaded after each dismissal.
 */
package com.mivivel.skisafari.racinggame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bugsense.trace.BugSenseHandler;
import com.mivivel.feedbackform.Feedback;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;
import com.welvirix.error.Welvirix_BadRequestException;
import com.welvirix.error.Welvirix_ResponseFormatingErrorException;
import com.welvirix.service.Welvirix_ServiceController;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.ads.mediation.inmobi.InMobiAdapterExtras;
import com.google.ads.mediation.millennial.MillennialAdapterExtras;
import com.heyzap.sdk.HeyzapLib;

import java.io.IOException;

public class MainActivity extends MyWelvirix_Activity implements AdListener {

	// Your Facebook Application ID must be set before running this example
	static Facebook facebook = new Facebook(MainActivity.FB_APP_ID);
	private static final String FACEBOOK_PERMISSION = "publish_stream";
	
	private static SharedPreferences preferences;
	static Handler fHandler;
	static View gameView;
	static Context cont;
	static Activity act;
	private static PowerManager.WakeLock wl;
	private String scorePostOnFB;

	static RelativeLayout rlLayout;
	static RelativeLayout.LayoutParams adParams;
	static RelativeLayout.LayoutParams adParamsNew;

	private RelativeLayout _myRelativeLayout;

	private RelativeLayout _myreladd;

	/**
	 * msg.what codes that handler switches on.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	AdView adView;
	
	private static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";

	static Facebook fb = new Facebook(FB_APP_ID);
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	private static SharedPreferences mPrefs;

	static String FACEBOOK_SIGNIN_FAILED = "Facebook sign-in failed";
	static String FACEBOOK_UPDATE_FAILURE = "Could not post on Facebook";
	static String FACEBOOK_UPDATE_MSG;
	static String FACEBOOK_UPDATE_SUCCESS = "Posted on your Facebook wall";

	View heyzapView;

	int decideleaderboardID;
	int displayLeaderBoardID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HeyzapLib.load(this);

		// A saved token is restored before any authorize call so an existing session is reused; an
		// expiry of 0 means none was stored.
		mPrefs = getPreferences(MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);

		if (access_token != null) {
			fb.setAccessToken(access_token);
		}

		if (expires != 0) {
			fb.setAccessExpires(expires);
		}

		// requestWindowFeature must run before setContentView, which happens only at the end of
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		act = this;

		cfg.useAccelerometer = true;
		cfg.useCompass = false;
		rlLayout = new RelativeLayout(this);
		cont = getApplicationContext();

		// initializeForView returns the game view instead of setting it as content, so the view
		// can go into rlLayout; the handlers passed here are how game code reaches this activity.
		gameView = initializeForView(new Resolver(new ActionResolverAndroid(
				this, handler, handlerFB, handlerScoreFB, feedbackHandler,
				versionHandler, globalScoreHandler)), cfg);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock keeps the screen bright; acquire in onResume and release in onPause
		// keep its count balanced.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

		rlLayout.addView(gameView);
		BugSenseHandler.initAndStartSession(
				MainActivity.this.getApplicationContext(), "YOUR_BUGSENSE_API_KEY");
		// Errors from the feedback form setup are swallowed so the game still starts.
		try {
			new Feedback(this,
					"YOUR_FEEDBACK_APP_KEY", R.drawable.skater_hero, "1");
		} catch (Exception e) {
		}

		// -----------ad------------
		adRequest = new AdRequest();
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		interstitial.setAdListener(this);

		// Both network extras are attached to the same request before the first interstitial load.
		MillennialAdapterExtras millennialExtras = new MillennialAdapterExtras();
		millennialExtras.setIncomeInUsDollars(65000);
		adRequest.setNetworkExtras(millennialExtras);

		InMobiAdapterExtras extras = new InMobiAdapterExtras();
		extras.setIncome(65000);
		adRequest.setNetworkExtras(extras);
		interstitial.loadAd(adRequest);

		setContentView(rlLayout);
	}

	protected void onResume() {
		super.onResume();
		wl.acquire();
		// Refreshes fb's token if it is near expiry; the null listener means the outcome is
		// ignored.
		fb.extendAccessTokenIfNeeded(this, null);
	}

	protected void onPause() {
		super.onPause();
		wl.release();
	}

	@Override
	protected void onStart() {
		// Flurry sessions are bracketed by onStart/onStop, so analytics calls from the game fall
		// inside an open session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS:
				// If no interstitial has loaded yet, the request is dropped, not queued.
				if (interstitial.isReady()) {
					interstitial.show();
				}
				break;
			case HIDE_ADS:
				// No banner is made in this activity, so there may be none to hide.
				if (adView != null)
					adView.setVisibility(View.GONE);
				break;
			}
		}
	};
	protected Handler feedbackHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Feedback.showFeedBackAct(MainActivity.this);

		}
	};

	protected Handler versionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Feedback.showAppVersionDialogueBox(MainActivity.this);
		};

	};

	protected Handler globalScoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Maps leaderboard selections 1-3 to ids 499-501; any other value keeps the previous
			// displayLeaderBoardID, which starts at 0.
			decideleaderboardID = GlobalLevel_Highscore.showleaderboardID;
			if (decideleaderboardID == 1) {
				displayLeaderBoardID = 499;
			} else if (decideleaderboardID == 2) {
				displayLeaderBoardID = 500;
			} else if (decideleaderboardID == 3) {
				displayLeaderBoardID = 501;
			}
			// Only what == 1 opens the leaderboard, and only when the service reports itself
			// active; either exception is printed and nothing is shown.
			switch (msg.what) {
			case 1:
				boolean isServiceActive = false;
				try {
					isServiceActive = Welvirix_ServiceController
							.isServiceActive();
					if (isServiceActive) {
						Welvirix_ServiceController.showHTMLView(-1,
								displayLeaderBoardID);
					}
				} catch (Welvirix_BadRequestException e1) {
					e1.printStackTrace();
				} catch (Welvirix_ResponseFormatingErrorException e) {
					e.printStackTrace();
				}
			}
		};
	};

	protected Handler handlerFB = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				ShowFacebook();
				break;
			}
		}
	};

	protected Handler handlerScoreFB = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any message posts to the wall. This handler is also used with post(Runnable) for
			// toasts, and those runnables run without reaching handleMessage.
			postMessageOnWall(" I made the " + ActionResolverAndroid.scoreFB
					+ "  !! hurray");
		}
	};

	/**
	 * With a valid fb session the feed dialog opens at once. Otherwise fb authorizes with no extra
	 * permissions, saves the token and then opens the same dialog; errors and cancel do nothing.
	 */
	public void ShowFacebook() {
		scorePostOnFB = ActionResolverAndroid.scoreFB;
		if (fb.isSessionValid()) {
			Bundle params = new Bundle();
			params.putString("to", "");
			params.putString("description",
					"lets check out friends !! Challenge me and beat my score.Can You???\n"
							+ scorePostOnFB);
			params.putString("link",
					"https://play.google.com/store/apps/details?id=com.mivivel.skisafari.racinggame");
			params.putString("picture",
					"http://media.example/ourforum/images/skater.jpg");

			fb.dialog(this, "feed", params, new PostDialogListener(
					getApplicationContext()));
		} else {
			fb.authorize(this, new String[] {}, new Facebook.DialogListener() {
				public void onComplete(Bundle values) {
					// Saving the token lets onCreate restore this session on the next launch.
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("access_token", fb.getAccessToken());
					editor.putLong("access_expires", fb.getAccessExpires());
					editor.commit();
					Bundle params = new Bundle();
					params.putString("to", "");
					params.putString(
							"description",
							"lets check out friends !! Challenge me and beat my score.Can You???\n"
									+ scorePostOnFB);
					params.putString("link",
							"https://play.google.com/store/apps/details?id=com.mivivel.skisafari.racinggame");
					params.putString("picture",
							"http://media.example/ourforum/images/skater.jpg");

					fb.dialog(MainActivity.this, "feed", params,
							new PostDialogListener(getApplicationContext()));

				}

				@Override
				public void onFacebookError(FacebookError arg0) {
				}

				@Override
				public void onError(DialogError arg0) {
				}

				@Override
				public void onCancel() {
				}
			});

		}
	}

	/**
	 * Restores the stored token, or requests publish_stream on the facebook instance and saves the
	 * token. Once the session is valid, msg is posted when non-empty.
	 */
	public void login(final String msg) {
		// The preferences field is assigned only here, so onDestroy clears the stored token only
		// if login ran.
		preferences = getPreferences(MODE_PRIVATE);
		String access_token = preferences.getString("access_token",
				null);
		long expires = preferences.getLong("access_expires", 0);
		if (access_token != null) {
			facebook.setAccessToken(access_token);
		}
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		if (!facebook.isSessionValid()) {
			facebook.authorize(this, new String[] { FACEBOOK_PERMISSION },
					new Facebook.DialogListener() {
						@Override
						public void onComplete(Bundle values) {
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();

							if (msg != "")
								postMessageOnWall(msg);
						}

						@Override
						public void onFacebookError(FacebookError e) {
							// Failures are reported by a toast posted to the main-thread handler.
							FACEBOOK_UPDATE_MSG = FACEBOOK_SIGNIN_FAILED;
							handlerScoreFB.post(mUpdateFacebookNotification);
						}

						@Override
						public void onError(DialogError e) {
							FACEBOOK_UPDATE_MSG = FACEBOOK_SIGNIN_FAILED;
							handlerScoreFB.post(mUpdateFacebookNotification);
						}

						@Override
						public void onCancel() {
						}
					});
		} else if (msg != "") {
			postMessageOnWall(msg);
		}
	}

	/**
	 * Reads the static FACEBOOK_UPDATE_MSG when the runnable runs, so it shows whichever message
	 * was assigned last.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			Toast.makeText(getBaseContext(), FACEBOOK_UPDATE_MSG,
					Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Runs the post on a new thread so the network request stays off the UI thread; any exception
	 * is printed.
	 */
	private void postMessageInThread(final String msg) {
		Thread t = new Thread() {
			public void run() {
				try {
					postMessageOnWall(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		t.start();
	}

	/**
	 * Without a valid session it calls login, whose success callback calls back here with the same
	 * message; a failed sign-in ends in a toast instead.
	 */
	public void postMessageOnWall(String msg) {
		if (facebook.isSessionValid()) {
			Bundle parameters = new Bundle();
			parameters.putString("message", msg);

			parameters.putString("picture",
					"http://media.example/ourforum/images/skater.jpg");
			parameters
					.putString("link",
							" https://play.google.com/store/apps/details?id=com.mivivel.skisafari.racinggame");
			try {
				// The request runs on the calling thread; an IOException selects the failure toast
				// instead of the success one.
				facebook.request("me/feed", parameters, "POST");
				FACEBOOK_UPDATE_MSG = FACEBOOK_UPDATE_SUCCESS;
				handlerScoreFB.post(mUpdateFacebookNotification);
			} catch (IOException e) {
				FACEBOOK_UPDATE_MSG = FACEBOOK_UPDATE_FAILURE;
				handlerScoreFB.post(mUpdateFacebookNotification);
			}
		} else {
			login(msg);
		}
	}

	/**
	 * When the activity is destroyed, the stored token is cleared and the crash-report session
	 * closed.
	 */
	@Override
	public void onDestroy() {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("access_token", null);
			editor.putLong("access_expires", 0);
			editor.commit();
		}
		BugSenseHandler.closeSession(this);
		super.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the activity result to fb so its authorize flow can finish and run its listener.
		fb.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * Left empty so the back key does not finish the activity; the game reads BACK itself, as
	 * Levelclear does.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		// Loads the next interstitial once one is dismissed so a later SHOW_ADS can find one
		// ready.
		interstitial.loadAd(adRequest);
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {

	}
}
