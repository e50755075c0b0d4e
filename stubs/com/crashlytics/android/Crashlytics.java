/* Stand-in for the Crashlytics SDK (crash reporting): it keeps whether it started and the keys set. */
package com.crashlytics.android;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics {
	public static boolean started;
	public static final Map<String, String> values = new ConcurrentHashMap<String, String>();

	public static void start(Context context) { started = true; }
	public static void setString(String key, String value) { values.put(key, value); }
}
