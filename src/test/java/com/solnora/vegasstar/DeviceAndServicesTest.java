/*
 * Covers the device, dialog, promo-link, analytics and crash-reporting entry points the game calls
 * through game(...). Results are checked through Robolectric shadows, the SDK classes' static
 * fields and the native calls in gameCalls().
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.content.*;
import android.net.*;
import android.os.*;
import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.crittercism.app.Crittercism;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.*;

public class DeviceAndServicesTest extends GameTest {
	/**
	 * The id expected from getUDID before a device id is set, and as the crash reporter's
	 * username.
	 */
	static final String ID = "5e1d0c0ffee0b0a7";

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	@Test
	public void deviceInfo() throws Exception {
		start();
		var am = shadowOf(AccountManager.get(activity));
		am.addAccount(new Account("nick", "t"));
		// An account name that is not an address gives an empty email string; the version is "1.0"
		// and connectivity true in the default setup.
		assertEquals(List.of("", "1.0", ID, true), List.of(game("getEmails"), game("getCurrentAppVersion"), game("getUDID"), game("getNetworkConnectivity")));
		am.addAccount(new Account("a@b.c", "t"));
		android.provider.Settings.System.putString(activity.getContentResolver(), "android_id", "9774d56d682e549c");
		shadowOf(activity.getSystemService(android.telephony.TelephonyManager.class)).setDeviceId("imei");
		var cm = shadowOf(activity.getSystemService(ConnectivityManager.class));
		// Without network type 0 (mobile) connectivity is false; a connected type 1 (Wi-Fi)
		// network makes connectivity and wifi both true.
		cm.setNetworkInfo(0, null);
		assertEquals(false, game("getNetworkConnectivity"));
		cm.setNetworkInfo(1, ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.CONNECTED));
		// With android_id and a telephony device id set, getUDID answers the device id, "imei".
		assertEquals(List.of("a@b.c", "imei", true, true),
				List.of(game("getEmails"), game("getUDID"), game("getNetworkConnectivity"), game("getWifiConnectivity")));
	}

	@Test
	public void deviceActions() throws Exception {
		var s = shadowOf(start());
		var w = activity.getWindow().getAttributes();
		game("doWakeLockOn");
		int on = w.flags;
		game("doWakeLockOff");
		// On then off must differ by exactly FLAG_KEEP_SCREEN_ON in the window flags.
		assertEquals(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, on - w.flags);
		game("sendEmail", "me", "S", "B");
		// sendEmail starts a chooser whose wrapped intent holds the mailto address.
		assertEquals("mailto:me", ((Intent) s.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		game("doRating");
		assertEquals("market://details?id=com.solnora.vegasstar", s.getNextStartedActivity().getDataString());
		game("doVibrate");
		assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
		var d = activity.getFilesDir();
		new java.io.File(d, "e").mkdirs();
		new java.io.File(d, "e/f").createNewFile();
		game("removeDirectory", d.getPath());
		// The whole files dir goes, with its nested folder and file.
		assertFalse(d.exists());
		game("copyToClipboard", "C");
		assertEquals("C", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
	}

	static CharSequence click(int button) {
		var d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		idle();
		// Clicks a button on the latest alert, lets the main looper run, and returns that alert's
		// message.
		return shadowOf(d).getMessage();
	}

	@Test
	public void dialogs() throws Exception {
		var s = shadowOf(start());
		game("backKey");
		assertEquals("Do you want to exit the game?", click(DialogInterface.BUTTON_POSITIVE));
		assertTrue(s.isTaskMovedToBack());
		for (var link : List.of("", "x:y")) {
			// b takes -1 and -2, BUTTON_POSITIVE and BUTTON_NEGATIVE, for an alert without a link
			// and one with "x:y".
			for (int b = -1; b > -3; b--) {
				game("showAlertView", "T", "M", "L", "R", link);
				click(b);
			}
		}
		// Only the linkless alert's buttons reach the game; the linked alert opens its link once
		// in all.
		assertEquals("[JavaAlertView2CppJni.doLeftButton(), JavaAlertView2CppJni.doRightButton()]", "" + gameCalls());
		assertEquals("x:y", s.getNextStartedActivity().getDataString());
		assertNull(s.getNextStartedActivity());
	}

	static Intent link(String s) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("vegasstar://" + s));
	}

	@Test
	public void promoLinks() throws Exception {
		var first = VegasstarMainActivity.class.getDeclaredField("_instance");
		first.setAccessible(true);
		// Clears the static _instance so no activity is left over from earlier tests.
		first.set(null, null);
		controller = org.robolectric.Robolectric.buildActivity(VegasstarMainActivity.class, link("promo_code?c=1")).setup();
		activity = controller.get();
		idle();
		// A promo link in the launch intent reports nothing until doRemptionCheck.
		assertEquals(List.of(), gameCalls());
		game("doRemptionCheck");
		idle();
		for (var s : List.of("promo_code?c=1", "other?c=3", "promo_code?c=2")) {
			controller.newIntent(link(s)).pause().resume();
			idle();
		}
		// Only promo_code links reach setPromoCodeQuery, each query once: c=1 and c=2, never c=3
		// from the other path.
		assertEquals("[JavaAppUtils2CppJni.setPromoCodeQuery(c=1), JavaAppUtils2CppJni.setPromoCodeQuery(c=2)]", "" + gameCalls());
	}

	@Test
	public void analytics() throws Exception {
		AppsFlyerLib.events.clear();
		Adjust.revenues.clear();
		start();
		activity.googleAnalyticsTrack("Lobby");
		activity.googleAnalyticsTrackTiming("load", "lobby", 3);
		activity.googleAnalyticsTrackTxn("coins", 4.99, "USD", 1, 0.2, "sale");
		var h = activity.getTracker().hits;
		assertEquals("UA-00000000-1 Lobby null 3000 sale(0.2)",
				String.join(" ", h.get(1).get("&tid"), h.get(0).get("&cd"), h.get(1).get("&cd"), h.get(1).get("&utt"), h.get(3).get("&iv")));
		assertTrue(h.get(2).get("&ti").matches(ID + "_\\d+"));
		activity.adjustTrackTxn("coins", 4.99, "USD", 1, 0, "sale");
		game("Purchase_event", "4.99");
		// 4.99 reaches Adjust as 499.0, i.e. times 100; Purchase_event adds purchase_Android after
		// the launch and AppLoad_Android events.
		assertEquals("[499.0 purchase {productName=coins}][launch, AppLoad_Android=, purchase_Android=4.99]", "" + Adjust.revenues + AppsFlyerLib.events);
	}

	@Test
	public void crashReporting() throws Exception {
		Crittercism.username = null;
		start();
		// With no crash-reporting app id configured, no username is set.
		assertNull(Crittercism.username);
		libvegasstar.NativeGame.config.put("getCrittercismAndroidGoogleAppId", "c1");
		start();
		assertEquals(ID, Crittercism.username);
		assertEquals(ID, com.crashlytics.android.Crashlytics.values.get("udid"));
		activity.increaseTransactionValude("a", 150);
		activity.increaseTransactionValude("a", 499);
		// Transaction values add: 150 + 499 = 649.
		assertEquals(649, Crittercism.getTransactionValue("a"));
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("test crash"));
		start();
		start();
		idle();
		// After the crash, two further starts report trackUncaughtException only once.
		assertEquals("[JavaStatsTracker2CppJni.trackUncaughtException()]", "" + gameCalls());
		assertTrue(Crittercism.breadcrumbs.contains("crashed on last load"));
	}
}
