/*
 * Runs a one-shot OAuth share of the intent's "text" extra to a weibo account through the
 * com.tencent.weibo library. onCreate builds the OAuth object from the resource key and secret,
 * and startOAuthView requests a request token and opens AuthorizeActivity with the authorization
 * URL. onNewIntent handles the callback URI: getToken swaps a matching token for an access token,
 * T_API.add posts the text, and a toast reports the result. The static oauth and auth fields carry
 * the token state across these calls, so onNewIntent depends on startOAuthView having run first.
 */
package com.telvelor.astro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.telvelor.astro.helper.TimeUntil;
import com.mobclick.android.MobclickAgent;
import com.tencent.weibo.api.T_API;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.OAuthClient;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

public class QQShareActivity extends Activity {

	private String text;
	/**
	 * Set to the current instance in onCreate and never cleared here.
	 */
	public static QQShareActivity webInstance = null;

	public static OAuth oauth;
	public static OAuthClient auth;
	/**
	 * Given to the OAuth constructor; onNewIntent reads oauth_token and oauth_verifier from the
	 * URI that comes back on this callback.
	 */
	private static final String callBackUrl = "founderdoudou://QQShareActivity";
	/**
	 * Sent to the server with each post; it stays null if neither branch in onNewIntent assigns
	 * it.
	 */
	private String clientIp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		MobclickAgent.onError(this);

		// A missing extra leaves text null, and the later empty-string check replaces only "".
		text = getIntent().getStringExtra("text");

		webInstance = this;
		// The consumer key and secret must be set on this object before startOAuthView sends the
		// request-token call.
		oauth = new OAuth(callBackUrl);
		oauth.setOauth_consumer_key(getResources().getString(
				R.string.app_qq_key));
		oauth.setOauth_consumer_secret(getResources().getString(
				R.string.app_qq_secret));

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
		try {
			// Kept in a static field because getToken calls accessToken on this same client.
			auth = new OAuthClient();
			oauth = auth.requestToken(oauth);
			// Status 1, or a failed request, means no request token was issued, so the share is
			// abandoned.
			if (oauth.getStatus() == 1) {
				System.out.println("Get Request Token failed!");
				Toast.makeText(QQShareActivity.this, "分享腾讯微博有误，请重新分享∩_∩",
						Toast.LENGTH_SHORT).show();
				QQShareActivity.this.finish();
			} else {
				String oauth_token = oauth.getOauth_token();
				
				System.out.println("oauth_token=>"+oauth_token);
				
				// The request token is appended to the authorization URL, which AuthorizeActivity
				// receives as its "url" extra.
				String url = "http://open.t.qq.com/cgi-bin/authorize?oauth_token="
						+oauth_token;
				
				System.out.println(oauth_token);

				Intent in = new Intent(QQShareActivity.this,
						AuthorizeActivity.class);
				in.putExtra("url", url);
				startActivity(in);
			}
		} catch (Exception e) {
			Toast.makeText(QQShareActivity.this, "分享腾讯微博有误，请重新分享∩_∩",
					Toast.LENGTH_SHORT).show();
			QQShareActivity.this.finish();
		}
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The key and secret are set again on the shared oauth before the exchange and the post
		// use it.
		oauth.setOauth_consumer_key(getResources().getString(
				R.string.app_qq_key));
		oauth.setOauth_consumer_secret(getResources().getString(
				R.string.app_qq_secret));

		WifiManager wifiManager = (WifiManager) QQShareActivity.this
				.getSystemService(Context.WIFI_SERVICE);
		// Wifi enabled: use a random client ip
		if (wifiManager.isWifiEnabled()) {
			clientIp = TimeUntil.getIPName();

		} else {
			// Otherwise take the last non-loopback interface address
			try {
				for (Enumeration<NetworkInterface> en = NetworkInterface
						.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface networkInterface = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = networkInterface
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						// Non-loopback IPv6 addresses also pass this test, so clientIp may end up
						// in IPv6 text form.
						if (!inetAddress.isLoopbackAddress()) {
							clientIp = inetAddress.getHostAddress();
						}
					}
				}
			} catch (SocketException ex) {
				// On failure, clientIp keeps whatever value it had before, which is null on a
				// first call.
				Log.i("QQShare", "wifi ip :", ex);
			}

		}
		Uri uri = intent.getData();
		if (uri != null) {
			String verifier = uri.getQueryParameter("oauth_verifier");
			String tokens = uri.getQueryParameter("oauth_token");

			// The exchange runs only when the returned token equals the pending request token.
			// Otherwise, or when there is no URI, the post below still goes ahead with the current
			// oauth state.
			if (tokens != null && tokens.equals(oauth.getOauth_token())) {
				getToken(verifier,tokens);
			}
			
			Log.i("Astro", "***" + "|" + tokens + "|" + "ip=>" + clientIp);
		}
		T_API tapi = new T_API();

		String cont = text;
		if ("".equals(cont)) {
			cont = "发表微博";
		}

		try {

			// The result is JSON whose "msg" field picks the toast. Exact "ok" means success, any
			// msg containing "error clientip" gets its own message, and exact "access rate limit"
			// gets another. A response without "msg" throws and is only printed, so no toast
			// appears.
			String result = tapi.add(oauth, "json", cont, clientIp, "", "");
			Log.i("Astro", result);
			JSONObject j = new JSONObject(result);
			if (j.getString("msg").equals("ok")) {
				Toast.makeText(QQShareActivity.this, "已经成功分享到您的腾讯微博∩_∩",
						Toast.LENGTH_SHORT).show();
			} else if (j.getString("msg").contains("error clientip")) {
				Toast.makeText(QQShareActivity.this, "分享失败,请稍后再试∩_∩",
						Toast.LENGTH_SHORT).show();
			} else if (j.getString("msg").equals("access rate limit")) {
				Toast.makeText(QQShareActivity.this, "已分享到你的腾讯微博，请分享其他星座∩_∩",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(QQShareActivity.this, "分享失败,请重新分享∩_∩",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Both activities are closed whether the post succeeded or not.
		AuthorizeActivity.webInstance.finish();
		QQShareActivity.this.finish();
	}


	/**
	 * The verifier and token from the callback are written into oauth, and oauth is replaced by
	 * the accessToken result. If the exchange throws, oauth keeps those two values and still holds
	 * the request-token state.
	 */
	public void getToken(String verifier,String tokens) {

		oauth.setOauth_verifier(verifier);
		System.out.println(tokens);
		oauth.setOauth_token(tokens);
		try {
			oauth = auth.accessToken(oauth);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
