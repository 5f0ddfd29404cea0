package com.mimenix.one;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.easyndk.classes.AndroidNDKHelper;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameDataTest extends AppTest {
	@Before
	public void launchGame() {
		launch();
	}

	@Test
	public void loginRoleReachesSdkWithNumbersAndDefaults() throws Exception {
		VegaSdkHelper.pushGameData("{\"cmd\":7,\"dataType\":\"loginGameRole\",\"roleId\":\"r1\","
				+ "\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"S3\","
				+ "\"roleCTime\":\"2020-01-02 03:04:05\"}");
		assertArrayEquals(new String[] { "r1", "Hero", "12", "3", "S3" }, SFOnlineHelper.roleData);
		JSONObject role = new JSONObject(SFOnlineHelper.data.get("loginGameRole"));
		// roleLevel arrives as the string "12" but is stored in the SDK JSON as a number.
		assertEquals(12, ((Number) role.get("roleLevel")).intValue());
		// "2020-01-02 03:04:05" becomes epoch seconds in the device's default zone, so the
		// expected value is computed in that same zone.
		assertEquals(LocalDateTime.of(2020, 1, 2, 3, 4, 5).atZone(ZoneId.systemDefault())
				.toEpochSecond(), role.getLong("roleCTime"));
		// balance, vip and partyName are missing from the input, so the defaults "0", "1" and a
		// fixed party name are filled in.
		assertEquals("0", role.get("balance"));
		assertEquals("1", role.get("vip"));
		assertEquals("\u65E0\u5E2E\u4F1A", role.get("partyName"));
	}

	@Test
	public void roleWithoutNameIsNotSentAndCmd2KeepsUserData() throws Exception {
		VegaSdkHelper.pushGameData("{\"cmd\":7,\"dataType\":\"levelup\",\"roleId\":\"r1\","
				+ "\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"S3\"}");
		// Without a roleName, neither setRoleData nor setData is called.
		assertNull(SFOnlineHelper.roleData);
		assertTrue(SFOnlineHelper.data.isEmpty());

		// cmd 2 only merges the fields into the activity's userData, with no SDK call.
		VegaSdkHelper.pushGameData("{\"cmd\":2,\"gold\":5}");
		assertEquals(5, vega_one.mActivity.userData.getInt("gold"));
		assertTrue(SFOnlineHelper.data.isEmpty());
	}

	@Test
	public void seturlKeepsTextBeforeFirstUnderscore() {
		VegaSdkHelper.talkingDataPubluc("seturl", "http://127.0.0.1:8080_debug_1");
		assertEquals("http://127.0.0.1:8080", SdkConfig.url);
	}

	@Test
	public void jsMessageHandsChannelToEngineValidJsonOrNot() {
		ShadowLog.clear();
		VegaSdkHelper.JsMessageToPlatform("not json");
		assertEquals("[nativeOnSaveArgs " + SdkConfig.CHANNEL_ID + "]", engineCalls().toString());
		VegaSdkHelper.JsMessageToPlatform("{\"codeType\":\"initChanael\"}");
		// Valid JSON hands the channel id on once more, so the engine has logged two calls.
		assertEquals(2, engineCalls().size());
	}

	@Test
	public void engineQueriesAnswer() throws Exception {
		AndroidNDKHelper.ReceiveCppMessage("getSystemInfo", "{\"to_be_called\":\"onSystemInfo\"}");
		assertTrue(engineCalls().contains("SendMessageWithParameters onSystemInfo"));

		JSONObject info = new JSONObject(VegaSdkHelper.getSystemInfo());
		assertEquals("android", info.getString("osName"));
		assertEquals(Build.MODEL, info.getString("deviceModel"));
		assertEquals("zh_CN", VegaSdkHelper.getLang());
		assertEquals("vega_ad", VegaSdkHelper.getMetaData("TD_AD_SIGN"));
		// The instance helper and the static activity helper read the same meta-data value.
		assertEquals("vega_ad", vega_one.getMetaData(activity, "TD_AD_SIGN"));
	}
}
