/*
 * Stand-in for a Google Analytics tracker: it keeps each hit sent, merged with the tracker's own
 * fields (&tid the tracking id, &cd the screen name while one is set), as the real one sends them.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public boolean advertisingIdCollection;
	public boolean exceptionReporting;
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(String trackingId) {
		fields.put("&tid", trackingId);
	}

	public void enableAdvertisingIdCollection(boolean enabled) { advertisingIdCollection = enabled; }
	public void enableExceptionReporting(boolean enabled) { exceptionReporting = enabled; }

	public synchronized void setScreenName(String screenName) {
		if (screenName == null) fields.remove("&cd");
		else fields.put("&cd", screenName);
	}

	public synchronized void send(Map<String, String> params) {
		// Only &tid and &cd are merged here; the real tracker adds further fields, such as the
		// client id (&cid).
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		hits.add(hit);
	}
}
