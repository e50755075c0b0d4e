/* Stand-in for the Adjust SDK (analytics): it keeps the revenue events sent and whether it is resumed. */
package com.adjust.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Adjust {
	/** "amountInCents eventToken {parameters}" per event */
	public static final List<String> revenues = Collections.synchronizedList(new ArrayList<String>());
	public static boolean resumed;

	public static void trackRevenue(double amountInCents, String eventToken, Map<String, String> parameters) {
		revenues.add(amountInCents + " " + eventToken + " " + parameters);
	}

	/**
	 * Only sets the flag; Adjust's onResume also tracks a session.
	 */
	public static void onResume(Activity activity) { resumed = true; }
	public static void onPause() { resumed = false; }
}
