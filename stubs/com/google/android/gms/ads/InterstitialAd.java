/*
 * Stand-in for AdMob's interstitial (Google Play services ads, ad network): it always has an ad.
 * loadAd makes one ready once the main looper runs (onAdLoaded); show displays it, uses it up and
 * closes it (onAdClosed). The in-ad store is not stood in: no purchase starts from the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String id) { adUnitId = id; }
	public String getAdUnitId() { return adUnitId; }
	public void setAdListener(AdListener adListener) { listener = adListener; }
	public void setPlayStorePurchaseParams(PlayStorePurchaseListener purchaseListener, String publicKey) {}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
	}
}
