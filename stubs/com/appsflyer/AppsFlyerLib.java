/* Stand-in for the AppsFlyer SDK (analytics): it keeps its settings and the events sent. */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppsFlyerLib {
	public static String appsFlyerKey;
	public static String appId;
	public static String userEmail;
	/** "launch" for sendTracking, else "name=value" */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void setAppsFlyerKey(String key) { appsFlyerKey = key; }
	public static void setAppId(String id) { appId = id; }
	public static void setUserEmail(String email) { userEmail = email; }
	public static void sendTracking(Context context) { events.add("launch"); }

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		events.add(eventName + "=" + eventValue);
	}
}
