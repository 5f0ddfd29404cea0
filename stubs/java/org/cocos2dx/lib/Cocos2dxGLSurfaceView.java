/*
 * Stand-in for the Cocos2d-x engine's GL view. No renderer runs: events queued for the GL thread
 * run in order on a single thread of the view's own.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	/** Nothing draws here, so the renderer is not kept. */
	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
	}

	/** No text input is forwarded here, so the edit text is not kept. */
	public void setCocos2dxEditText(Cocos2dxEditText editText) {
	}

	@Override
	public void queueEvent(Runnable runnable) {
		glThread.execute(runnable);
	}
}
