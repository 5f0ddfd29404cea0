package com.mimenix.one;

import static org.junit.Assert.assertTrue;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches vega_one as the host does and reads what the engine stand-in received. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ActivityController<vega_one> controller;
	protected vega_one activity;

	@Before
	public void resetStaticState() {
		SdkConfig.url = "";
		SdkConfig.channelid = "";
		SdkConfig.accountID = "";
		SdkConfig.appId = "";
		SdkConfig.logoutState = false;
		SFOnlineHelper.setUser(null);
		SFOnlineHelper.setPaid(false);
		SFOnlineHelper.setExitDialog(null);
		SFOnlineHelper.roleData = null;
		SFOnlineHelper.data.clear();
	}

	protected vega_one launch() {
		controller = Robolectric.buildActivity(vega_one.class).setup();
		activity = controller.get();
		return activity;
	}

	/** The messages logged under the tag, in order. */
	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the engine stand-in logged, one call a line. */
	protected static List<String> engineCalls() {
		return logs("cocos2djs");
	}

	/** Waits until every event queued for the GL thread so far has run. */
	protected void drainGlThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/** Waits up to ten seconds for the message under the tag. */
	protected static void awaitLog(String tag, String message) throws InterruptedException {
		for (int i = 0; i < 200 && !logs(tag).contains(message); i++) {
			Thread.sleep(50);
		}
		assertTrue(message + " in " + logs(tag), logs(tag).contains(message));
	}

	/** Waits up to ten seconds for the engine to get the call. */
	protected static void awaitEngineCall(String call) throws InterruptedException {
		awaitLog("cocos2djs", call);
	}
}
