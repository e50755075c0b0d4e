/*
 * Stand-in for the AdColony SDK (ad network): configured with an app id (kept), it always has an
 * ad, and with an empty one none. configure makes each zone's video ready once the main looper runs;
 * a played video rewards the V4VC listeners and the zone loads again.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColony {
	static final Set<String> readyZones = new HashSet<String>();
	static final List<AdColonyV4VCListener> listeners = new ArrayList<AdColonyV4VCListener>();
	/** the app id it was configured with */
	public static String appId;

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** Starts the SDK for this activity: its zones load, and listeners of an earlier start are dropped. */
	public static void configure(Activity activity, String clientOptions, String id, String... zoneIds) {
		appId = id;
		listeners.clear();
		readyZones.clear();
		if (!TextUtils.isEmpty(id)) post(() -> readyZones.addAll(Arrays.asList(zoneIds)));
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		listeners.add(listener);
	}

	/**
	 * These do nothing here; the real SDK uses them to follow the activity's lifecycle.
	 */
	public static void resume(Activity activity) {}
	public static void pause() {}
}
