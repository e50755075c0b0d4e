/*
 * Stand-in for the Unity Ads SDK (ad network): started with a game id (kept), it always has an ad,
 * and with an empty one none. init fetches a video, ready once the main looper runs; show plays it
 * to the end through the listener and fetches the next.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {
	private static IUnityAdsListener listener;
	private static boolean ready;
	private static String zone;
	/** the game id it was started with */
	public static String gameId;

	private static void fetch() {
		if (TextUtils.isEmpty(gameId)) return;
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			listener.onFetchCompleted();
		});
	}

	public static void init(Activity activity, String id, IUnityAdsListener unityAdsListener) {
		gameId = id;
		listener = unityAdsListener;
		ready = false;
		fetch();
	}

	public static boolean setZone(String zoneId) {
		zone = zoneId;
		return true;
	}

	public static boolean canShow() {
		return ready;
	}

	public static boolean canShowAds() {
		return ready;
	}

	public static boolean show() {
		if (!ready) return false;
		ready = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onShow();
			listener.onVideoStarted();
			// The video is never reported as skipped here.
			listener.onVideoCompleted(zone, false);
			listener.onHide();
			fetch();
		});
		return true;
	}
}
