/* Stand-in for the channel SDK's payment callbacks. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String remain);

	void onFailed(String remain);
}
