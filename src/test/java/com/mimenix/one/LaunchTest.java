/*
 * Checks start-up and the lifecycle. It covers the frame the activity builds, the splash image
 * that goes away, the window flags, the channel id handed to the engine, and the early finish when
 * the intent only brings the task to front. It also checks that each lifecycle step is passed to
 * the channel SDK in order.
 */
package com.mimenix.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

public class LaunchTest extends AppTest {
	@Test
	public void launchBuildsFrameHidesBarsAndHandsChannelToEngine() {
		launch();
		FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
		// The content view's only child is the game frame.
		frame = (FrameLayout) frame.getChildAt(0);
		// The views are stacked as edit text, then GL view, then the splash image on top.
		assertEquals(3, frame.getChildCount());
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxEditText);
		assertTrue(frame.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
		assertTrue(frame.getChildAt(2) instanceof ImageView);

		// Running five seconds of main-looper time removes the splash image, which leaves two
		// views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(2, frame.getChildCount());

		int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		assertEquals(bars, activity.getWindow().getDecorView().getSystemUiVisibility() & bars);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(engineCalls().contains("nativeOnSaveArgs " + SdkConfig.CHANNEL_ID));
		assertSame(activity, vega_one.mActivity);
	}

	@Test
	public void launchBroughtToFrontFinishesAtOnce() {
		Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		ActivityController<vega_one> front = Robolectric.buildActivity(vega_one.class, intent).create();
		assertTrue(front.get().isFinishing());
		// An activity that finishes this early hands nothing to the engine.
		assertTrue(engineCalls().isEmpty());
		front.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Unlike the quit path in PayExitTest, destroying this activity does not end the process.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		launch();
		controller.pause().stop().restart().resume();
		controller.pause().stop().destroy();
		assertEquals("onCreate onResume onPause onStop onRestart onResume onPause onStop onDestroy",
				String.join(" ", logs("SFOnlineHelper")));
	}
}
