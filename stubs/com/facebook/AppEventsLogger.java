/* Stand-in for the Facebook SDK's app events (analytics): it keeps the activations and events logged. */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
	/** each event's parameters, with its name under "_eventName" */
	public static final List<Bundle> logged = Collections.synchronizedList(new ArrayList<Bundle>());
	/** the application id of each activation */
	public static final List<String> activations = Collections.synchronizedList(new ArrayList<String>());

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public static void activateApp(Context context, String applicationId) {
		activations.add(applicationId);
	}

	public void logEvent(String eventName, Bundle parameters) {
		Bundle event = new Bundle(parameters);
		event.putString("_eventName", eventName);
		logged.add(event);
	}
}
