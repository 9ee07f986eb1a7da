/*
 * Stand-in for the Tencent Weibo SDK's T_API and the service behind it: add posts a message for
 * the holder of an access token that OAuthClient issued, and answers as JSON.
 */
package com.tencent.weibo.api;

import android.util.Log;

import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.OAuthClient;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class T_API {
	private static final Set<String> posted = new HashSet<String>();

	public String add(OAuth oauth, String format, String content, String clientip,
			String jing, String wei) throws Exception {
		String msg;
		// Unlike an OAuth 1.0 service, no request signature is checked, only that the token was
		// issued; format is ignored.
		if (!OAuthClient.isAccessToken(oauth.getOauth_token())) {
			msg = "check sign error";
		} else if (content == null || content.length() == 0) {
			msg = "error content";
		} else if (clientip == null || clientip.length() == 0) {
			msg = "error clientip";
		} else if (!posted.add(content)) {
			msg = "access rate limit";
		} else {
			msg = "ok";
		}
		Log.i("T_API", "add " + msg + ": " + content);
		return new JSONObject().put("ret", msg.equals("ok") ? 0 : 1).put("msg", msg)
				.toString();
	}
}
