package com.solnora.vegasstar;

import static org.junit.Assert.*;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends GameTest {
	@Test
	public void launches() {
		ShadowLog.stream = System.out;
		start();
		System.out.println(libvegasstar.NativeGame.calls);
	}
}
