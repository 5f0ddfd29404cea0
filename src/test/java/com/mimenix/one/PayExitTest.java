package com.mimenix.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class PayExitTest extends AppTest {
	@Before
	public void launchGame() {
		launch();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buyReachesEngineOnlyWhenPaid() {
		VegaSdkHelper.buy(600, "gems", "order42");
		idle();
		assertFalse(engineCalls().contains("nativeOnPaySuccess order42"));

		SFOnlineHelper.setPaid(true);
		VegaSdkHelper.buy(600, "gems", "order42");
		idle();
		assertTrue(engineCalls().contains("nativeOnPaySuccess order42"));
	}

	@Test
	public void backWithNoExitDialogFinishesAndEndsProcess() {
		// With no exit dialog set (null after the reset), back finishes the activity, and
		// destroying it ends the process.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backPressedWithDialogAnsweringTrueFinishes() {
		// A dialog answering false leaves the activity running.
		SFOnlineHelper.setExitDialog(false);
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());

		SFOnlineHelper.setExitDialog(true);
		activity.onBackPressed();
		// An answer of true finishes the activity with no idle needed, since exit answers
		// synchronously.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setAccountNeedsFourFields() {
		// Three fields are too few, so no setAccount line is logged.
		VegaSdkHelper.talkingDataPubluc("setAccount", "u1_a_b");
		idle();
		assertTrue(accountLogs().isEmpty());

		VegaSdkHelper.talkingDataPubluc("setAccount", "u1_a_b_c");
		idle();
		assertEquals("setAccount uid=u1 a b c", accountLogs());
	}

	private static String accountLogs() {
		// Joins every setAccount log line, so "" means none was logged.
		StringBuilder account = new StringBuilder();
		for (String message : logs("sdkinfo")) {
			if (message.startsWith("setAccount")) {
				account.append(message);
			}
		}
		return account.toString();
	}
}
