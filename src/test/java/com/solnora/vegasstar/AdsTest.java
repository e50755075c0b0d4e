/*
 * Each video network is expected to answer true on the first request and false on the immediate
 * second. Each must record a fixed sequence of JavaAds2CppJni calls ending in onFinish.
 * Interstitials must load, show and reload. Progress is read from the activity's log tag and from
 * gameCalls().
 */
package com.solnora.vegasstar;

import static android.app.Activity.*;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.ads.android.UnityAds;
import libvegasstar.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTest {
	/**
	 * A prefixes every recorded ad call; F is the call that ends every video.
	 */
	static final String A = "JavaAds2CppJni.", F = A + "onFinish()";

	@Before
	public void ids() {
		// Each id is stored under its getter's name with its own name as value, e.g.
		// getKConfigUnityAndroidID → "UnityAndroidID"; the HyprMX ids are added by their test
		// alone.
		for (String id : new String[] {"UnityAndroidID", "AdColonyAndroidAppID", "AdColonyAndroidZoneID", "ChartboostAndroidAppID", "ChartboostAndroidAppSign"})
			NativeGame.config.put("getKConfig" + id, id);
	}

	long logs(String m) {
		// Counts the activity's log lines that start with m.
		return ShadowLog.getLogsForTag(VegasstarMainActivity.LOG_TAG).stream().filter(l -> l.msg.startsWith(m)).count();
	}

	@Test
	public void applovinVideoAndNotReadyPreloads() throws Exception {
		start();
		assertTrue((Boolean) game("requestOffersApplovin"));
		assertFalse((Boolean) game("requestOffersApplovin"));
		waitFor(() -> gameCalls().contains(F));
		assertEquals(asList(A + "onStarted()", A + "increaseFeqCapApplovin()", F), gameCalls());
		// Two "video adReceived" lines in all, though only one video was shown.
		assertEquals(2, logs("ads: video adReceived"));
	}

	@Test
	public void chartboostVideoTakesBackPress() throws Exception {
		start();
		assertTrue((Boolean) game("requestOffersChartboost"));
		assertFalse((Boolean) game("requestOffersChartboost"));
		// A back press during the video goes to the ad (onAbort is recorded) and must not finish
		// the activity; after the video ends, the next back press does.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		waitFor(() -> gameCalls().contains(F));
		assertEquals(asList(A + "onStarted()", A + "onAbort()", A + "increaseFeqCapChartboost()", F), gameCalls());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unityVideoAndNoIdOrVungleFalse() throws Exception {
		start();
		assertTrue((Boolean) game("requestOffersUnity"));
		assertFalse((Boolean) game("requestOffersUnity"));
		waitFor(() -> gameCalls().contains(F));
		assertEquals(asList(A + "onStarted()", F), gameCalls());
		// Without the Unity id the request answers false even while UnityAds.canShow() is true.
		NativeGame.config.remove("getKConfigUnityAndroidID");
		assertFalse((Boolean) game("requestOffersUnity"));
		assertTrue(UnityAds.canShow());
		assertFalse((Boolean) game("requestOffersVungle"));
	}

	@Test
	public void adColonyVideo() throws Exception {
		start();
		assertTrue((Boolean) game("requestOffersAdColony"));
		assertFalse((Boolean) game("requestOffersAdColony"));
		waitFor(() -> gameCalls().contains(F));
		// AdColony's sequence has no onStarted, unlike Applovin's and Unity's.
		assertEquals(asList(A + "increaseFeqCapAdColony()", F), gameCalls());
	}

	@Test
	public void hyprMXOffersOnlyOnceStartedWithItsIds() throws Exception {
		start();
		for (int i = 0; i < 2; i++) {
			// Without its two ids HyprMX refuses even after the main looper has run, and no
			// activity is started for it.
			assertFalse((Boolean) game("requestOffersHyprMX"));
			shadowOf(getMainLooper()).idle();
		}
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		NativeGame.config.put("getKConfigHyprMXAndroidPropID", "prop");
		NativeGame.config.put("getKConfigHyprMXAndroidDistID", "dist");
		start();
		for (int r : new int[] {RESULT_OK, RESULT_CANCELED}) {
			assertTrue((Boolean) game("requestOffersHyprMX"));
			shadowOf(getMainLooper()).idle();
			// RESULT_OK goes to the first offer's activity and RESULT_CANCELED to the second; the
			// expected calls show one abort, one cap increase and one onFinish.
			shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, r, null);
		}
		waitFor(() -> gameCalls().contains(F));
		assertEquals(asList(A + "onAbort()", A + "increaseFeqCapHyprMX()", F), gameCalls());
	}

	@Test
	public void interstitialsShowWhenLoadedAndReload() throws Exception {
		// Built with create() only, so the ads are requested before the activity is started or
		// resumed.
		activity = Robolectric.buildActivity(VegasstarMainActivity.class).create().get();
		String[] ads = {"Applovin", "Admob", "AdmobIAP"};
		for (String ad : ads) assertFalse((Boolean) game("requestDisplayOffers" + ad));
		for (int i = 0; i < 2; i++) {
			shadowOf(getMainLooper()).idle();
			for (String ad : ads) assertTrue((Boolean) game("requestDisplayOffers" + ad));
			shadowOf(getMainLooper()).idle();
			assertEquals(i, logs("ads: admobIAP ad closed"));
			// Closing the showing interstitial lets the next pass find all three loaded again.
			InterstitialAd.showing.close();
		}
		shadowOf(getMainLooper()).idle();
		assertEquals(2, logs("ads: display ads was hidden"));
		assertEquals(2, logs("ads: admob ad closed"));
		assertEquals(2, logs("ads: admobIAP ad closed"));
	}

	@Test
	public void chartboostInterstitialCachesForNextTime() throws Exception {
		start();
		Chartboost.showInterstitial("Default");
		// The first display answers false; once the looper runs the interstitial is cached, and
		// the next display answers true and uses it up.
		assertFalse((Boolean) game("requestDisplayOffersChartboost", ""));
		shadowOf(getMainLooper()).idle();
		assertTrue(Chartboost.hasInterstitial("Default"));
		assertTrue((Boolean) game("requestDisplayOffersChartboost", ""));
		assertFalse(Chartboost.hasInterstitial("Default"));
	}

	@Test
	public void advertisingIdAfterStart() throws Exception {
		start();
		waitFor(() -> logs("ads: get ad id") > 0);
		// The id is asked for only after "get ad id" is logged.
		assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), game("getAdvertisingID"));
	}
}
