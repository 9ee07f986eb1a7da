/* Stand-in for the Umeng analytics service's online config listener (see MobclickAgent). */
package com.mobclick.android;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
