/*
 * Stand-in for the Tencent Weibo SDK's OAuth client and the service behind it, which these
 * machines can't reach: it issues request tokens to a consumer with a key and secret, and turns
 * an issued request token with a verifier into an access token, all in this process.
 */
package com.tencent.weibo.utils;

import com.tencent.weibo.beans.OAuth;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class OAuthClient {
	private static final Set<String> requestTokens = new HashSet<String>();
	private static final Set<String> accessTokens = new HashSet<String>();

	public OAuth requestToken(OAuth oauth) {
		if (isEmpty(oauth.getOauth_consumer_key()) || isEmpty(oauth.getOauth_consumer_secret())
				|| isEmpty(oauth.getOauth_callback())) {
			oauth.setStatus(1);
			return oauth;
		}
		issue(oauth, requestTokens);
		return oauth;
	}

	public OAuth accessToken(OAuth oauth) {
		// Any non-empty verifier is accepted, while under OAuth 1.0 the service accepts only the
		// verifier it issued for this request token.
		if (isEmpty(oauth.getOauth_verifier()) || !requestTokens.remove(oauth.getOauth_token())) {
			oauth.setStatus(2);
			return oauth;
		}
		issue(oauth, accessTokens);
		return oauth;
	}

	/** Whether the service issued this access token. */
	public static boolean isAccessToken(String token) {
		return accessTokens.contains(token);
	}

	private static void issue(OAuth oauth, Set<String> tokens) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		oauth.setOauth_token(token);
		oauth.setOauth_token_secret(UUID.randomUUID().toString().replace("-", ""));
		oauth.setStatus(0);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
