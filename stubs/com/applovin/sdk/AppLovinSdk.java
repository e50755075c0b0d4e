/* Stand-in for the AppLovin SDK (ad network): the one SDK instance its ads are made from. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static AppLovinSdk instance;

	public static void initializeSdk(Context context) {
		getInstance(context);
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) instance = new AppLovinSdk();
		return instance;
	}
}
