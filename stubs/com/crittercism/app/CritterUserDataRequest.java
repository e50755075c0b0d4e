/* Stand-in for Crittercism's user data request: answers on the main looper from what initialize learnt. */
package com.crittercism.app;

import android.os.Handler;
import android.os.Looper;

public class CritterUserDataRequest {
	private final CritterCallback callback;

	public CritterUserDataRequest(CritterCallback callback) {
		this.callback = callback;
	}

	public CritterUserDataRequest requestDidCrashOnLastLoad() {
		return this;
	}

	public void makeRequest() {
		final boolean crashed = Crittercism.crashedOnLastLoad;
		new Handler(Looper.getMainLooper()).post(() -> callback.onCritterDataReceived(new CritterUserData(crashed)));
	}
}
