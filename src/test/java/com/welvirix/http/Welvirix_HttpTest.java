/*
 * Checks Welvirix_Http.checkResponse against hand-built Apache replies. Only a 200 reply of the
 * asked format yields its body, and a null reply yields null. Other codes fail with the code and
 * the meta's errorType and msgs, and a JSON request whose body is not JSON or lacks meta fails as
 * a parsing problem.
 */
package com.welvirix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welvirix.api.get.Welvirix_GetCall.Format;
import com.welvirix.error.Welvirix_BadRequestException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules by which the leaderboard client's HTTP layer turns a reply into text or a failure. */
@RunWith(RobolectricTestRunner.class)
public class Welvirix_HttpTest {
	static HttpResponse reply(int status, String body) {
		HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
		response.setEntity(new StringEntity(body, "UTF-8"));
		return response;
	}

	/**
	 * Gives the failure's message; a reply that passes fails the test.
	 */
	static String failure(HttpResponse response, Format format) {
		try {
			Welvirix_Http.checkResponse(response, format);
		} catch (Welvirix_BadRequestException e) {
			return e.getMessage();
		}
		fail("no failure");
		return null;
	}

	@Test
	public void checkResponseReturnsOnlyAnOkReplyOfTheAskedFormat() throws Exception {
		assertEquals("{\"meta\":{},\"data\":{}}", Welvirix_Http.checkResponse(reply(200, "{\"meta\":{},\"data\":{}}"), Format.JSON));
		assertEquals("<html>board</html>", Welvirix_Http.checkResponse(reply(200, "<html>board</html>"), Format.HTML));
		assertNull(Welvirix_Http.checkResponse(null, Format.JSON));
		assertEquals("Request code 404: NotFound [no board 9]",
				failure(reply(404, "{\"meta\":{\"errorType\":\"NotFound\",\"msgs\":\"no board 9\"}}"), Format.JSON));
		// Any code but 200 fails, even 201; an empty meta leaves the type blank and the brackets
		// empty.
		assertEquals("Request code 201:  []", failure(reply(201, "{\"meta\":{}}"), Format.JSON));
		assertTrue(failure(reply(200, "<html/>"), Format.JSON).startsWith("Request content parsing problem"));
		assertTrue(failure(reply(200, "{\"data\":{}}"), Format.JSON).startsWith("Request content parsing problem"));
		// For HTML a failing code gives blank fields too, with no parsing failure on the HTML
		// body.
		assertEquals("Request code 500:  []", failure(reply(500, "<html>down</html>"), Format.HTML));
	}
}
