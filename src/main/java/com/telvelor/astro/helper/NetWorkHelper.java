/*
 * Asks the ConnectivityManager for the active network and gives true only when one exists and is
 * connected; the context is kept for each call.
 */
package com.telvelor.astro.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetWorkHelper {
	private Context mContext = null;

	public NetWorkHelper(Context context) {
		mContext = context;
	}

	public boolean getIsNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
