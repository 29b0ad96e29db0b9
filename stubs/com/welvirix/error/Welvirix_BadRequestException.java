// Stand-in for the Welvirix leaderboard SDK's request failure (the SDK is outside code that
// can't be had here).
package com.welvirix.error;

public class Welvirix_BadRequestException extends Exception {
	public Welvirix_BadRequestException(String message, StackTraceElement[] stackTrace) {
		super(message);
		if (stackTrace != null)
			setStackTrace(stackTrace);
	}
}
