/*
 * Stand-in for the EasyNDK bridge between the Cocos2d-x engine and Java. A message from the engine
 * names a method of the registered receiver and its JSON parameters; a message to the engine goes
 * to the native engine stand-in (libcocos2djs), which logs it.
 */
package com.easyndk.classes;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNDKHelper {
	private static Object receiver;

	public static void SetNDKReciever(Object receiver) {
		AndroidNDKHelper.receiver = receiver;
	}

	/** Called by the engine: runs receiver.methodName(new JSONObject(params)). */
	public static void ReceiveCppMessage(String methodName, String params)
			throws JSONException, ReflectiveOperationException {
		receiver.getClass().getMethod(methodName, JSONObject.class)
				.invoke(receiver, new JSONObject(params));
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		nativeSendMessage(methodName, params == null ? null : params.toString());
	}

	private static native void nativeSendMessage(String methodName, String params);
}
