package com.mimenix.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.sun.net.httpserver.HttpServer;

import gameserver.LoginVerifyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTest {
	private HttpServer server;

	@Before
	public void launchAndPointAtServer() throws Exception {
		// Port 0 takes a free loopback port, and seturl points at it; the URL has no underscore,
		// so it is kept whole.
		server = LoginVerifyServer.start(0);
		launch();
		VegaSdkHelper.talkingDataPubluc("seturl",
				"http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void setAppId(String appId) {
		// Changes the com.snowfish.appid that the activity reads at the next login success.
		shadowOf(vega_one.mActivity.getPackageManager())
				.getInternalMutablePackageInfo(vega_one.mActivity.getPackageName())
				.applicationInfo.metaData.putString("com.snowfish.appid", appId);
	}

	private static void login(SFOnlineUser user) {
		SFOnlineHelper.setUser(user);
		VegaSdkHelper.showLogin();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void verifiedSignInReachesEngine() throws Exception {
		// The channel id "12345678ab" is longer than five characters, so it is kept in
		// SdkConfig.channelid.
		login(new SFOnlineUser(1, "12345678ab", "u100", "token", "p1"));
		awaitEngineCall("nativeOnLoginSuccess u100 " + SdkConfig.CHANNEL_ID);
		assertEquals("12345678ab", SdkConfig.channelid);
		assertEquals("u100", SdkConfig.accountID);

		ShadowLog.clear();
		login(new SFOnlineUser(1, "1234567", "u100", "token", "p1"));
		awaitEngineCall("nativeOnLoginSuccess u100 " + SdkConfig.CHANNEL_ID);
	}

	@Test
	public void refusedOrFailedSignInLogsOutInsteadOfLoginSuccess() throws Exception {
		// The empty token makes the server answer FAIL, so the engine gets a logout instead of a
		// login success and the account stays unrecorded.
		login(new SFOnlineUser(1, "12345678ab", "u100", "", "p1"));
		awaitLog("sdkinfo", "=============请求返回数据===========FAIL");
		awaitEngineCall("nativePlatformLogout");
		assertFalse(engineCalls().toString().contains("nativeOnLoginSuccess"));
		assertEquals("", SdkConfig.accountID);

		ShadowLog.clear();
		// With the server stopped the request fails, and that also ends in a logout.
		server.stop(0);
		login(new SFOnlineUser(1, "12345678ab", "u100", "token", "p1"));
		awaitEngineCall("nativePlatformLogout");
		assertEquals("", SdkConfig.accountID);

		ShadowLog.clear();
		SdkConfig.accountID = "u100";
		// A failed sign-in clears the recorded account; with appId "" the engine gets no logout.
		login(null);
		assertEquals("", SdkConfig.accountID);
		drainGlThread();
		assertFalse(engineCalls().contains("nativePlatformLogout"));

		// With appId "621" the same failed sign-in also logs the engine out.
		SdkConfig.appId = "621";
		SdkConfig.accountID = "u100";
		login(null);
		assertEquals("", SdkConfig.accountID);
		awaitEngineCall("nativePlatformLogout");
	}

	@Test
	public void otherAccountLogsOutAtOnceFor621AndOnResumeFor620() throws Exception {
		setAppId("621");
		SdkConfig.accountID = "u100";
		// User u200 differs from the recorded u100; with appId 621 the engine is logged out at
		// once and the account is cleared.
		login(new SFOnlineUser(2, "12345678ab", "u200", "token", "p1"));
		awaitEngineCall("nativePlatformLogout");
		assertEquals("", SdkConfig.accountID);

		ShadowLog.clear();
		setAppId("620");
		SdkConfig.accountID = "u100";
		// With appId 620 the logout waits: nothing reaches the engine and u100 stays recorded
		// until the next onResume, which also resets logoutState.
		login(new SFOnlineUser(2, "12345678ab", "u200", "token", "p1"));
		drainGlThread();
		assertTrue(engineCalls().isEmpty());
		assertEquals("u100", SdkConfig.accountID);
		controller.pause().resume();
		awaitEngineCall("nativePlatformLogout");
		assertFalse(SdkConfig.logoutState);
	}

	@Test
	public void logoutReachesEngineAndWaitsForResumeForX7sy() throws Exception {
		VegaSdkHelper.logout();
		awaitEngineCall("nativePlatformLogout");

		ShadowLog.clear();
		// For this package name, logout also waits for the next onResume.
		vega_one.mPackageName = "com.tq.dszz.x7sy";
		VegaSdkHelper.logout();
		drainGlThread();
		assertTrue(engineCalls().isEmpty());
		controller.pause().resume();
		awaitEngineCall("nativePlatformLogout");
	}
}
