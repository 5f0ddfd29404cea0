/* Stand-in for the channel SDK's initialisation callback. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
	void onResponse(String status, String reason);
}
