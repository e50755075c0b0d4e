/* Stand-in for the result of a purchase made in an AdMob in-app purchase ad (Google Play services ads). */
package com.google.android.gms.ads.purchase;

import android.content.Intent;

public interface InAppPurchaseResult {
	String getProductId();
	int getResultCode();
	Intent getPurchaseData();
	void finishPurchase();
}
