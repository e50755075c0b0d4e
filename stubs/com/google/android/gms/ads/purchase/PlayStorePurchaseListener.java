/* Stand-in for AdMob's in-app purchase listener (Google Play services ads). */
package com.google.android.gms.ads.purchase;

public interface PlayStorePurchaseListener {
	boolean isValidPurchase(String sku);
	void onInAppPurchaseFinished(InAppPurchaseResult result);
}
