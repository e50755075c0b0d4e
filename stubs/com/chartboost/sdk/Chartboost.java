/*
 * Stand-in for the Chartboost SDK (ad network): started with an app id and signature (kept), it
 * always has an ad, and with an empty one none. A cached location is ready once the main looper
 * runs; showing a ready one plays it to the end through the delegate and uses it up.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static ChartboostDelegate delegate;
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static final Set<String> interstitials = new HashSet<String>();
	/** the location whose impression is on screen */
	private static String showing;
	/** the ids it was started with */
	public static String appId, appSignature;

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
	}

	private static void cache(Set<String> ready, String location) {
		if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature)) post(() -> ready.add(location));
	}

	public static void setLoggingLevel(CBLogging.Level level) {}
	public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }
	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}

	/** True when an impression on screen takes the back press. */
	public static boolean onBackPressed() {
		// This stub only reports that an impression is on screen; Chartboost's own onBackPressed
		// also closes it.
		return showing != null;
	}

	public static void cacheRewardedVideo(String location) {
		cache(rewardedVideos, location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showRewardedVideo(String location) {
		if (!rewardedVideos.remove(location)) return;
		showing = location;
		post(() -> {
			delegate.didDisplayRewardedVideo(location);
			delegate.didCompleteRewardedVideo(location, 1);
			showing = null;
			delegate.didCloseRewardedVideo(location);
		});
	}

	public static void cacheInterstitial(String location) {
		cache(interstitials, location);
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static void showInterstitial(String location) {
		// This stub only takes the interstitial out of the cache: nothing is displayed and the
		// delegate hears nothing, unlike Chartboost, which shows it.
		interstitials.remove(location);
	}
}
