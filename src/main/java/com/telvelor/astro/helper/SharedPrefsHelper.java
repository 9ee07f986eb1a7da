/*
 * Keeps four private SharedPreferences files, opened once in the constructor: the last opened
 * astro number, the stored weibo tokens, cached astro JSON with its time string, and cover-loading
 * details. Each save method writes all of its keys in a single editor and commits synchronously.
 * The getters fall back to "", false or -1 when nothing has been saved.
 */
package com.telvelor.astro.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.weibo.beans.OAuth;

public class SharedPrefsHelper {
	private SharedPreferences mLastOpenAstro = null;
	private SharedPreferences mQQWeibo = null;
	private SharedPreferences mAstroData = null;
	private SharedPreferences mCover = null;
	private Context mContext = null;

	public SharedPrefsHelper(Context context) {
		mContext = context;
		mLastOpenAstro = mContext.getSharedPreferences("last_open_astro",
				Context.MODE_PRIVATE);
		mQQWeibo = mContext.getSharedPreferences("qq_weibo",
				Context.MODE_PRIVATE);
		mAstroData = mContext.getSharedPreferences("astro_data",
				Context.MODE_PRIVATE);
		mCover=mContext.getSharedPreferences("cover_loading", Context.MODE_PRIVATE);
	}

	/**
	 * Stores the token and its secret from the same OAuth object, so fetchQQ always returns them
	 * as a pair.
	 */
	public void storeQQ(OAuth oauth) {
		SharedPreferences.Editor editor = mQQWeibo.edit();
		editor.putString("oauth_token", oauth.getOauth_token());
		editor.putString("oauth_token_secret", oauth.getOauth_token_secret());
		editor.commit();
	}

	/**
	 * The JSON and its time are committed together, so getAstroDate describes the data that
	 * getAstroDataJson returns.
	 */
	public void saveAstroData(String json, String time) {
		SharedPreferences.Editor editor = mAstroData.edit();
		editor.putString("astro_data", json);
		editor.putString("time", time);
		editor.commit();
	}

	public String getAstroDate() {
		return mAstroData.getString("time", "");
	}

	public String getAstroDataJson() {
		return mAstroData.getString("astro_data", "");
	}
	
	
	/**
	 * The result flag, photo name and URL are written as one set and read back through the three
	 * getters below.
	 */
	public void saveCoverLoad(boolean result,String name,String url){
		SharedPreferences.Editor editor = mCover.edit();
		editor.putBoolean("result", result);
		editor.putString("photo_name", name);
		editor.putString("url", url);
		editor.commit();
	}
	
	public boolean getCoverResult(){
		return mCover.getBoolean("result", false);
	}
	public String getCoverPhotoName(){
		return mCover.getString("photo_name", "");
	}
	public String getPhotoUrl(){
		return mCover.getString("url","");
	}
	
	
	

	/**
	 * Index 0 holds the token and index 1 the secret. Each is "" if storeQQ has never run.
	 */
	public String[] fetchQQ() {
		String[] account = new String[2];
		account[0] = mQQWeibo.getString("oauth_token", "");
		account[1] = mQQWeibo.getString("oauth_token_secret", "");
		return account;
	}

	public void saveLastOpenAstro(int astroNumber) {
		SharedPreferences.Editor editor = mLastOpenAstro.edit();
		editor.putInt("astroNumber", astroNumber);
		editor.commit();
	}

	public int getLastOpenAstro() {
		// Returns -1 when no astro number has been saved.
		return mLastOpenAstro.getInt("astroNumber", -1);
	}
}
