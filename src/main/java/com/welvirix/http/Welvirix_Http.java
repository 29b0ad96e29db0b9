/*
 * Static helpers for JSON calls over one shared HTTP client. Callers stamp headers with
 * setHttpRequestHeaders, send with executeHttpRequest, then pass the response and expected format
 * to checkResponse. Send failures abort the request. Send failures, unreadable bodies and any
 * status other than 200 surface as Welvirix_BadRequestException, carrying the server's meta error
 * type and messages when present.
 */
package com.welvirix.http;

import android.util.Log;

import com.welvirix.api.get.Welvirix_GetCall;
import com.welvirix.error.Welvirix_BadRequestException;
import com.welvirix.utils.Welvirix_Constants;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class Welvirix_Http
{
    
    /**
     * Created once when the class loads and shared by every request, so the connection cleanup in
     * executeHttpRequest affects all callers.
     */
    static DefaultHttpClient gpcHttpClient = Welvirix_HttpUtils.createHttpClient();

	/**
	 * Invokes remote request.
	 * @param httpRequest - request object
	 * @return HttpResponse
	 * @throws Welvirix_BadRequestException
	 */	
	static HttpResponse executeHttpRequest(HttpRequestBase httpRequest) throws Welvirix_BadRequestException 
	{
	    HttpResponse rsp = null;
	    if(Welvirix_Constants.isDEBUG())
			Log.d(Welvirix_Http.class.toString(), "executing HttpRequest for: " + httpRequest.getURI().toString());

		try
		{
            // Expired connections and those idle over 30 seconds are dropped before each send, so
            // a stale pooled socket is not reused.
            gpcHttpClient.getConnectionManager().closeExpiredConnections();
            gpcHttpClient.getConnectionManager().closeIdleConnections(30, TimeUnit.SECONDS);

            rsp = gpcHttpClient.execute(httpRequest);
		} 
		catch (Exception e)
		{
			// In case of an exception cancel outstanding http request
			httpRequest.abort();
			
			// Any failure, not only I/O, becomes the same exception type with the original message
			// and stack trace.
			throw new Welvirix_BadRequestException("Request failure: " + e.getMessage(), e.getStackTrace());
		}
		
		return rsp;
	}
	
	/**
	 * Sets headers for http call.
	 *
     * @param request
     */
	static void setHttpRequestHeaders(HttpRequestBase request)
	{
	    request.setHeader("Accept", "application/json");
		request.setHeader("User-Agent", Welvirix_Constants.getClientVersion());
		request.setHeader("Content-Type", "application/json");
		// The default locale with underscores turned to hyphens, so en_US is sent as en-US.
		request.setHeader("Lang", Locale.getDefault().toString().replaceAll("_", "-"));
	}
	
	/**
     * Unpacks response to string.
	 * @param response - to be unpacked
	 * @param responseFormat - response format
	 * @return String - response
	 * @throws Welvirix_BadRequestException
	 */	
	static String checkResponse(HttpResponse response, Welvirix_GetCall.Format responseFormat) throws Welvirix_BadRequestException 
	{
		String responseText = null;
		
		// A null response yields null with no exception.
		if (response != null)
		{
		    int httpCode = response.getStatusLine().getStatusCode();
		    
			JSONObject jsonContent = null;
			JSONObject jsonMeta = null;
			String errorType = "";
			String msgs = "";
			
			try
			{
				// HTML bodies are returned as raw text; every other format must be a JSON object
				// holding a "meta" object, even on status 200, or a JSONException is raised.
				if (responseFormat == Welvirix_GetCall.Format.HTML)
				{					
					// doing this here, cause converting to string can only be called once per content
					responseText = EntityUtils.toString(response.getEntity());
				}
				else
				{
					responseText = EntityUtils.toString(response.getEntity());
					
					jsonContent = new JSONObject(responseText);
					
					jsonMeta = jsonContent.getJSONObject("meta");
					
					// Missing fields stay empty, giving messages such as "Request code 404:  []".
					if (jsonMeta.has("errorType"))
						errorType = jsonMeta.getString("errorType");
					if (jsonMeta.has("msgs"))
						msgs = jsonMeta.getString("msgs");
				}
			} 
			catch (ParseException e) 
			{
				throw new Welvirix_BadRequestException("Request content parsing problem: " + e.getMessage(), e.getStackTrace());
			} 
			catch (IOException e) 
			{
				throw new Welvirix_BadRequestException("Request content IO problem: " + e.getMessage(), e.getStackTrace());
			}
			catch (JSONException e) 
			{
				throw new Welvirix_BadRequestException("Request content parsing problem: " + e.getMessage(), e.getStackTrace());
			}
			
			// The body is parsed before the status is checked, so a non-JSON error body reports a
			// parsing problem rather than its status code.
			switch (httpCode)
			{
                case 200:
                    // All ok
                    break;
                case 400:
                    // bad request
                    if(Welvirix_Constants.isDEBUG())
                        Log.d(Welvirix_Http.class.toString(), "HTTP Code: " + httpCode);

                    throw new Welvirix_BadRequestException("Request code " + httpCode + ": " + errorType + " [" + msgs
                            + "]", null);

                case 401:
                    // unauthorized
                    if(Welvirix_Constants.isDEBUG())
                        Log.d(Welvirix_Http.class.toString(), "HTTP Code: " + httpCode);

                    throw new Welvirix_BadRequestException("Request code " + httpCode + ": " + errorType + " [" + msgs
                            + "]", null);

                case 404:
                    // not found
                    if(Welvirix_Constants.isDEBUG())
                        Log.d(Welvirix_Http.class.toString(), "HTTP Code: " + httpCode);

                        throw new Welvirix_BadRequestException("Request code " + httpCode + ": " + errorType + " ["
                                + msgs + "]", null);
                case 500:
                    // server error
                    if(Welvirix_Constants.isDEBUG())
                        Log.d(Welvirix_Http.class.toString(), "HTTP Code: " + httpCode);

                        throw new Welvirix_BadRequestException("Request code " + httpCode + ": " + errorType + " ["
                                + msgs + "]", null);
                // Any status not listed, including other 2xx codes such as 204, throws; only 200
                // reaches the return, and the debug log here includes the full status line.
                default:
                    if(Welvirix_Constants.isDEBUG())
                        Log.d(Welvirix_Http.class.toString(), "Default case for status code reached: "
                                + response.getStatusLine().toString());

                        throw new Welvirix_BadRequestException("Request code " + httpCode + ": " + errorType + " ["
                                + msgs + "]", null);
			}
		}
		
		// Holds the body text read above, or null when no response was given.
		return responseText;
	}
}
