/*
 * Stand-in for the Geniee interstitial (ad network): it always has an ad. load makes one ready once
 * the main looper runs; show uses it up and loads the next.
 */
package jp.co.geniee.gnadsdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GNInterstitial {
	private boolean loaded;

	/**
	 * appId is ignored here.
	 */
	public GNInterstitial(Activity activity, int appId) {}

	public void load(Activity activity) {
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public boolean show(Activity activity) {
		if (!loaded) return false;
		loaded = false;
		load(activity);
		return true;
	}
}
