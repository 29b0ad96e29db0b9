// Stand-in for the Welvirix leaderboard SDK's HTTP helpers (the SDK is outside code that can't be
// had here). send() is how the SDK's other packages reach the project's Welvirix_Http.
package com.welvirix.http;

import com.welvirix.api.get.Welvirix_GetCall;
import com.welvirix.error.Welvirix_BadRequestException;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

public final class Welvirix_HttpUtils {
	static DefaultHttpClient createHttpClient() {
		return new DefaultHttpClient(new PoolingClientConnectionManager());
	}

	public static String send(HttpRequestBase request, Welvirix_GetCall.Format format) throws Welvirix_BadRequestException {
		Welvirix_Http.setHttpRequestHeaders(request);
		return Welvirix_Http.checkResponse(Welvirix_Http.executeHttpRequest(request), format);
	}
}
