// Stand-in for the Welvirix leaderboard SDK's activity, which the project names only as a log tag
// (the SDK is outside code that can't be had here).
package com.welvirix.service;

import android.app.Activity;

public class Welvirix_Activity extends Activity {
}
