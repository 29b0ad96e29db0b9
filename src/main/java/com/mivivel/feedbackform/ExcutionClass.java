package com.mivivel.feedbackform;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Sends a request text to the feedback server and returns its reply.
 */
class ExcutionClass
{
	/**
	 * The request text goes URL-encoded in the req parameter of a GET.
	 */
	String executeHttpGet(String urlStr,String msgReqStr,Activity activity) throws IOException
	{
		URL url=new URL(urlStr+"?req="+URLEncoder.encode(msgReqStr, "UTF-8"));
		HttpURLConnection connection=(HttpURLConnection) url.openConnection();
		try
		{
			Scanner reply=new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return reply.hasNext() ? reply.next() : "";
		}finally
		{
			connection.disconnect();
		}
	}
}
