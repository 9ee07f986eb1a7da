/*
 * Stand-in for the Sina Weibo service and its client, which these machines can't reach, with
 * only what SplashActivity calls: a request token for a consumer with a key and secret, an
 * access token for an issued request token and its verifier, and a post for the access token's
 * holder, answered as JSON, all in this process.
 */
package com.sina.weibo;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class Weibo {
	private static final Set<String> requestTokens = new HashSet<String>();
	private static final Set<String> posted = new HashSet<String>();
	private final String consumerKey, consumerSecret;
	private String accessToken;

	public Weibo(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}

	/** Returns a new request token, or null when the consumer has no key or secret. */
	public String requestToken() {
		// Only checks that key and secret are non-empty; the service checks them against a
		// registered app.
		if (consumerKey.length() == 0 || consumerSecret.length() == 0) {
			return null;
		}
		String token = UUID.randomUUID().toString();
		requestTokens.add(token);
		return token;
	}

	/** Trades an issued request token and its verifier for an access token. */
	public boolean accessToken(String token, String verifier) {
		if (verifier == null || verifier.length() == 0 || !requestTokens.remove(token)) {
			return false;
		}
		accessToken = UUID.randomUUID().toString();
		return true;
	}

	/** Posts status; answers {"msg": "ok"} or the error. */
	public String update(String status) throws Exception {
		String msg;
		if (accessToken == null) {
			msg = "invalid access token";
		} else if (status == null || status.length() == 0) {
			msg = "empty status";
		} else if (!posted.add(status)) {
			msg = "repeated status";
		} else {
			msg = "ok";
		}
		Log.i("Weibo", "update " + msg + ": " + status);
		return new JSONObject().put("msg", msg).toString();
	}
}
