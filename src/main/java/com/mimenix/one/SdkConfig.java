package com.mimenix.one;

/** The static settings that the game and the channel SDK callbacks share. */
public class SdkConfig {
	// The channel name that the game server and the engine get.
	public static final String CHANNEL_ID = "yijie";

	// The login-verification server; the game sets it with talkingDataPubluc("seturl", url).
	public static String url = "";

	// The channel id of the last signed-in user, kept when it is longer than five characters.
	public static String channelid = "";

	// The channel user id of the recorded account, "" when none is recorded.
	public static String accountID = "";

	// The manifest's com.snowfish.appid, read at each login success.
	public static String appId = "";

	// true while a logout waits for the next onResume.
	public static boolean logoutState = false;
}
