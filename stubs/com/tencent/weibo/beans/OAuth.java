/* Stand-in for the Tencent Weibo SDK's OAuth bean: the state of one OAuth 1.0 exchange. */
package com.tencent.weibo.beans;

public class OAuth {
	private String oauth_callback;
	private String oauth_consumer_key;
	private String oauth_consumer_secret;
	private String oauth_token;
	private String oauth_token_secret;
	private String oauth_verifier;
	private int status;

	public OAuth(String callback) {
		oauth_callback = callback;
	}

	public String getOauth_callback() {
		return oauth_callback;
	}

	public String getOauth_consumer_key() {
		return oauth_consumer_key;
	}

	public void setOauth_consumer_key(String key) {
		oauth_consumer_key = key;
	}

	public String getOauth_consumer_secret() {
		return oauth_consumer_secret;
	}

	public void setOauth_consumer_secret(String secret) {
		oauth_consumer_secret = secret;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String token) {
		oauth_token = token;
	}

	public String getOauth_token_secret() {
		return oauth_token_secret;
	}

	public void setOauth_token_secret(String secret) {
		oauth_token_secret = secret;
	}

	public String getOauth_verifier() {
		return oauth_verifier;
	}

	public void setOauth_verifier(String verifier) {
		oauth_verifier = verifier;
	}

	/** 0 when the last step succeeded, 1 when no request token was issued, 2 when no access token. */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
