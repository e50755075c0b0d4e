/*
 * Stand-in for the Crittercism SDK (crash reporting). Once initialized it keeps the username,
 * breadcrumbs and transactions (calls before that are ignored, as by the real SDK), and records an
 * uncaught exception, so that the next initialize knows the last run crashed.
 */
package com.crittercism.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crittercism {
	private static String appId;
	private static SharedPreferences crashRecord;
	static boolean crashedOnLastLoad;
	public static String username;
	public static final List<String> breadcrumbs = Collections.synchronizedList(new ArrayList<String>());
	/** name: "begun", "ended" or "failed" */
	public static final Map<String, String> transactions = new ConcurrentHashMap<String, String>();
	private static final Map<String, Integer> transactionValues = new ConcurrentHashMap<String, Integer>();

	/**
	 * The config argument is ignored, and nothing is reported off the device: the only crash
	 * record is the "crashed" flag in the app's "crittercism" preferences.
	 */
	public static synchronized void initialize(Context context, String crittercismAppId, CrittercismConfig config) {
		appId = crittercismAppId;
		crashRecord = context.getApplicationContext().getSharedPreferences("crittercism", Context.MODE_PRIVATE);
		crashedOnLastLoad = crashRecord.getBoolean("crashed", false);
		crashRecord.edit().putBoolean("crashed", false).commit();
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (previous instanceof CrashRecorder) return;
		Thread.setDefaultUncaughtExceptionHandler(new CrashRecorder() {
			public void uncaughtException(Thread thread, Throwable error) {
				crashRecord.edit().putBoolean("crashed", true).commit();
				if (previous != null) previous.uncaughtException(thread, error);
				else error.printStackTrace();
			}
		});
	}

	private interface CrashRecorder extends Thread.UncaughtExceptionHandler {}

	public static void setUsername(String name) {
		if (appId != null) username = name;
	}

	public static void leaveBreadcrumb(String breadcrumb) {
		if (appId != null) breadcrumbs.add(breadcrumb);
	}

	public static void beginTransaction(String name) {
		if (appId != null) transactions.put(name, "begun");
	}

	public static void endTransaction(String name) {
		if (appId != null) transactions.put(name, "ended");
	}

	public static void failTransaction(String name) {
		if (appId != null) transactions.put(name, "failed");
	}

	public static int getTransactionValue(String name) {
		Integer value = transactionValues.get(name);
		return value == null ? 0 : value;
	}

	public static void setTransactionValue(String name, int value) {
		if (appId != null) transactionValues.put(name, value);
	}
}
