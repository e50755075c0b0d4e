/*
 * Stand-in for cocos2d-x's Java side (the game engine): an Activity that creates the engine's
 * view and shows it as its content. Nothing is rendered.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only this bare view is set; cocos2d-x also attaches a renderer to its GL view.
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
