// Stand-in for the Welvirix leaderboard SDK's error for a reply of the wrong shape (the SDK is
// outside code that can't be had here).
package com.welvirix.error;

public class Welvirix_ResponseFormatingErrorException extends Exception {
	public Welvirix_ResponseFormatingErrorException(String message) {
		super(message);
	}
}
