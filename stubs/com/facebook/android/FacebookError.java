// Stand-in for the Facebook Android SDK's error type (the SDK can't be had here).
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
