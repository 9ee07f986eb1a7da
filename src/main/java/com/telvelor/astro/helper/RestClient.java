/*
 * Fetches over HttpURLConnection. getImage returns the live stream of a 200 response, and fetch
 * reads the whole body at the static context path through it into a string. Every failure becomes
 * null or "" rather than an exception, so callers must check for those.
 */
package com.telvelor.astro.helper;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the astro JSON from the server at the context path, and cover images by URL.
 */
public class RestClient {
	/**
	 * Shared by all instances and must be set before fetch. While it is null, new URL fails inside
	 * getImage, so fetch gives "".
	 */
	private static String contextPath;

	public static void setContextPath(String url) {
		contextPath = url;
	}

	/**
	 * Returns the response body, or "" when the request fails.
	 */
	public String fetch() {
		InputStream is = getImage(contextPath);
		if (is == null) {
			return "";
		}
		try {
			return AstroUtil.inputStreamToString(is);
		} catch (Exception e) {
			Log.i("Astro", "Failed to fetch astro data: ", e);
			return "";
		} finally {
			try {
				is.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * Returns the response's stream, or null when the request fails.
	 */
	public InputStream getImage(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			return conn.getInputStream();
		} catch (Exception e) {
			Log.i("Astro", "Failed to get " + url + ": ", e);
			return null;
		}
	}
}
