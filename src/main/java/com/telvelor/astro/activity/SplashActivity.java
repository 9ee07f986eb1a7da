/*
 * Drives a Sina Weibo share in two phases. onCreate gets a request token and opens
 * AuthorizeActivity on the authorize page. onNewIntent runs when the callback intent is routed
 * back here: it trades the returned token and verifier for an access token and posts the text
 * extra. The request token is kept in a field so the callback's token can be matched against it. A
 * toast chosen by the JSON msg field reports the result, and both screens are finished after one
 * attempt.
 */
package com.telvelor.astro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sina.weibo.Weibo;

import org.json.JSONObject;

/**
 * Runs the Sina Weibo OAuth share flow. It gets a request token and opens AuthorizeActivity on
 * the authorize page, then handles the callback in onNewIntent and posts the "text" extra.
 */
public class SplashActivity extends Activity {

	private String text;

	private Weibo weibo;
	private static final String callBackUrl = "founderdoudou://SplashActivity";
	private String requestToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		MobclickAgent.onError(this);

		text = getIntent().getStringExtra("text");

		weibo = new Weibo(getResources().getString(R.string.app_sina_consumer_key),
				getResources().getString(R.string.app_sina_consumer_secret));

		startOAuthView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void startOAuthView() {
		// A null token ends the flow at once with an error toast, and the activity finishes
		// without opening the page.
		requestToken = weibo.requestToken();
		if (requestToken == null) {
			Toast.makeText(SplashActivity.this, "分享新浪微博有误，请重新分享∩_∩",
					Toast.LENGTH_SHORT).show();
			SplashActivity.this.finish();
		} else {
			String url = "http://api.t.sina.com.cn/oauth/authorize?oauth_token="
					+ requestToken + "&oauth_callback=" + callBackUrl;
			Intent in = new Intent(SplashActivity.this, AuthorizeActivity.class);
			in.putExtra("url", url);
			startActivity(in);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		if (uri != null) {
			String verifier = uri.getQueryParameter("oauth_verifier");
			String tokens = uri.getQueryParameter("oauth_token");
			// A callback whose token differs from the one issued here is ignored. No access token
			// is fetched, but the post below is still tried without one.
			if (tokens != null && tokens.equals(requestToken)) {
				weibo.accessToken(tokens, verifier);
			}
		}

		String cont = text;
		// Only an empty text is replaced; a missing text extra reaches update as null.
		if ("".equals(cont)) {
			cont = "发表微博";
		}

		try {
			String result = weibo.update(cont);
			Log.i("Astro", result);
			JSONObject j = new JSONObject(result);
			if (j.getString("msg").equals("ok")) {
				Toast.makeText(SplashActivity.this, "已经成功分享到您的新浪微博∩_∩",
						Toast.LENGTH_SHORT).show();
			} else if (j.getString("msg").equals("repeated status")) {
				Toast.makeText(SplashActivity.this, "已分享到你的新浪微博，请分享其他星座∩_∩",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SplashActivity.this, "分享失败,请重新分享∩_∩",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both activities close after one attempt, whatever the outcome.
		AuthorizeActivity.webInstance.finish();
		SplashActivity.this.finish();
	}
}
