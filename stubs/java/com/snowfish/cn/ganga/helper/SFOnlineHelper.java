/*
 * Stand-in for the channel SDK's entry point (sign-in, pay, exit, role data). No channel service
 * is reached: sign-in signs in the account that the caller set, pay answers unpaid unless the
 * caller set it to pay, and exit shows no dialog unless the caller gave a dialog's answer.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	private static SFOnlineLoginListener loginListener;
	private static SFOnlineUser user;
	private static boolean paid;
	private static Boolean exitDialogAnswer;

	/** The last setRoleData call's roleId, roleName, roleLevel, zoneId and zoneName. */
	public static String[] roleData;
	/** The last JSON that setData received for each data type. */
	public static final Map<String, String> data = new HashMap<String, String>();

	/** The account that the next login signs in; null makes it fail. */
	public static void setUser(SFOnlineUser account) {
		user = account;
	}

	/** Whether the next payments succeed; false until a caller sets it. */
	public static void setPaid(boolean pays) {
		paid = pays;
	}

	/** The answer of the channel's exit dialog; null for a channel with no dialog. */
	public static void setExitDialog(Boolean answer) {
		exitDialogAnswer = answer;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		Bundle meta = null;
		try {
			meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "init", e);
		}
		if (meta != null && meta.containsKey("com.snowfish.appid")) {
			listener.onResponse("success", "");
		} else {
			listener.onResponse("fail", "no com.snowfish.appid in the manifest");
		}
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Context context, Object customParams) {
		if (user != null) {
			loginListener.onLoginSuccess(user, customParams);
		} else {
			loginListener.onLoginFailed("no account", customParams);
		}
	}

	public static void logout(Context context, Object customParams) {
		loginListener.onLogout(customParams);
	}

	public static void pay(Context context, int price, String itemName, String orderInfo,
			SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + price + " " + itemName + " " + orderInfo);
		if (paid) {
			listener.onSuccess(orderInfo);
		} else {
			listener.onFailed("unpaid");
		}
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		if (exitDialogAnswer == null) {
			listener.onNoExiterProvide();
		} else {
			listener.onSDKExit(exitDialogAnswer);
		}
	}

	public static void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		roleData = new String[] { roleId, roleName, roleLevel, zoneId, zoneName };
	}

	public static void setData(Context context, String key, String value) {
		data.put(key, value);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
