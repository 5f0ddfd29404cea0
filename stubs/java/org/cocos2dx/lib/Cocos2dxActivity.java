/*
 * Stand-in for the Cocos2d-x engine's Java activity (org.cocos2dx.lib). The engine itself is not
 * rebuilt: this class builds the frame through the game's init() and runs GL-thread work on the
 * stand-in GL view's own thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	protected Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/** Builds the frame and sets it as the content view. */
	public abstract void init();

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public boolean isAndroidEmulator() {
		return Build.PRODUCT.contains("sdk") || Build.FINGERPRINT.startsWith("generic");
	}

	public void runOnGLThread(Runnable runnable) {
		mGLSurfaceView.queueEvent(runnable);
	}
}
