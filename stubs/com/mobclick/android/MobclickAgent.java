/*
 * Stand-in for the Umeng analytics service, which these machines can't reach. The analytics
 * calls record nothing; the online parameters are the Java system properties that a run sets,
 * one of the parameter's name each (e.g. -Dloading=URL).
 */
package com.mobclick.android;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class MobclickAgent {
	private static JSONObject config = new JSONObject();

	public static void onError(Context context) {
	}

	public static void update(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
		config = new JSONObject(new HashMap<Object, Object>(System.getProperties()));
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		// Calls back at once with every system property; Umeng calls back later, with parameters
		// fetched from its server.
		if (config.length() > 0) {
			listener.onDataReceived(config);
		}
	}

	/** Returns the online parameter key, or "" when it is unset. */
	public static String getConfigParams(Context context, String key) {
		return config.optString(key, "");
	}
}
