// Stand-in for the Facebook Android SDK's dialog error (the SDK can't be had here).
package com.facebook.android;

public class DialogError extends Throwable {
}
