/* Stand-in for AdMob's ad listener (Google Play services ads). */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdLoaded() {}
}
