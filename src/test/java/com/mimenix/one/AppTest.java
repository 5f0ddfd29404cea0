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

	/** What the engine stand-in logged, one call a line. */
	protected static List<String> engineCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2djs")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** Waits until every event queued for the GL thread so far has run. */
	protected void drainGlThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/** Waits up to ten seconds for the engine to get the call. */
	protected static void awaitEngineCall(String call) throws InterruptedException {
		for (int i = 0; i < 200 && !engineCalls().contains(call); i++) {
			Thread.sleep(50);
		}
		assertTrue(call + " in " + engineCalls(), engineCalls().contains(call));
	}
}
