// Stand-in for the Welvirix leaderboard SDK's GET call type, of which the project uses the reply
// formats (the SDK is outside code that can't be had here).
package com.welvirix.api.get;

public class Welvirix_GetCall {
	public enum Format {
		JSON, HTML
	}
}
