/*
 * Runs as a demonstration rather than a check: it asserts nothing, sends the Robolectric log to
 * standard output, fills sixteen config getters with made-up ids and takes the make from the make
 * property, Google by default. After start() it sleeps and idles the main looper so the background
 * work can report. It then prints the activity's state, its content view and every recorded call,
 * getters included.
 */
package com.solnora.vegasstar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import libvegasstar.NativeGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): plays the host. It feeds the engine stand-in a small config, launches the
 * activity from the manifest's launcher intent to resumed, and prints the log and the calls that
 * reached the game. -Dmake=Amazon makes the device's make the configured Amazon make.
 */
public class Start extends GameTest {
	@Test
	public void run() throws InterruptedException {
		ShadowLog.stream = System.out;
		NativeGame.config.put("getKConfigDeviceManufacturerAmazon", "Amazon");
		ShadowBuild.setManufacturer(System.getProperty("make", "Google"));
		for (String getter : new String[] {"getCrittercismAndroidGoogleAppId", "getCrittercismAndroidAmazonAppId",
				"getKConfigUnityAndroidID", "getKConfigHyprMXAndroidPropID", "getKConfigHyprMXAndroidDistID",
				"getKConfigAdColonyAndroidAppID", "getKConfigAdColonyAndroidZoneID", "getKConfigAdColonyAmazonAppID",
				"getKConfigAdColonyAmazonZoneID", "getKConfigChartboostAndroidAppID", "getKConfigChartboostAndroidAppSign",
				"getKConfigChartboostAmazonAppID", "getKConfigChartboostAmazonAppSign", "getKConfigAdmobUnitID",
				"getKConfigAdmobIAPUnitID", "getkConfigFBFanPageID"}) {
			// Each value is the getter's name without "get", lower-cased, plus "-1":
			// getKConfigAdmobUnitID gives kconfigadmobunitid-1.
			NativeGame.config.put(getter, getter.replace("get", "").toLowerCase() + "-1");
		}
		start();
		Thread.sleep(500); // the background work of the start: advertising id, GCM registration
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("\n" + activity.getClass().getSimpleName() + (activity.isResumed() ? " resumed" : " not resumed")
				+ ", content: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		System.out.println("Calls that reached the game:");
		for (String call : NativeGame.calls) System.out.println("  " + call);
	}
}
