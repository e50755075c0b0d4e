/*
 * Stand-in for cocos2d-x's GL view: a plain view. queueEvent runs its Runnable on the main looper,
 * standing in for the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView instance;
	private final Handler glThread = new Handler(Looper.getMainLooper());

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	/**
	 * GLSurfaceView can only queue events once setRenderer has been called; this stub always posts
	 * them.
	 */
	public void queueEvent(Runnable event) {
		glThread.post(event);
	}
}
