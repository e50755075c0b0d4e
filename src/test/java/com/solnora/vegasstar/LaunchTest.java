/*
 * Checks launch on the default make and on Amazon: from the launcher intent the activity must
 * reach resumed with the Cocos2d-x GL view as its content, having read its config from the game
 * and started the Google Play billing service or, on Amazon, the ADM message handler. On Amazon
 * the Amazon app ids from config must reach Chartboost and AdColony.
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.jirbo.adcolony.AdColony;
import com.solnora.vegasstar.AmazonNotification.ADMMessageHandler;

import libvegasstar.NativeGame;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class LaunchTest extends GameTest {
	@Test
	public void launcherIntentBringsTheGameToResumed() {
		start();
		assertTrue(activity.isResumed());
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(NativeGame.calls.contains("JavaAppConfig2CppJni.getCrittercismAndroidGoogleAppId()"));
		assertEquals("com.android.vending.billing.InAppBillingService.BIND", shadowOf(activity).getNextStartedService().getAction());
	}

	@Test
	public void amazonMakeStartsAdmAndAmazonIds() {
		ShadowBuild.setManufacturer("Amazon");
		// The device make must equal this configured value for the Amazon path to be taken.
		NativeGame.config.put("getKConfigDeviceManufacturerAmazon", "Amazon");
		NativeGame.config.put("getKConfigChartboostAmazonAppID", "cb-amazon");
		NativeGame.config.put("getKConfigAdColonyAmazonAppID", "ac-amazon");
		start();
		assertTrue(activity.isResumed());
		assertEquals(ADMMessageHandler.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals("cb-amazon ac-amazon", Chartboost.appId + " " + AdColony.appId);
	}
}
