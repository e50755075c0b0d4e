/*
 * Stand-in for a HyprMX presentation (ad network): once HyprMX is started with its distributor and
 * property ids, it always has an offer; prepare makes one ready once the main looper runs, and
 * otherwise answers no offers. show starts the offer's screen for result and uses it up.
 */
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

public class HyprMXPresentation {
	private Offer offer;

	public void prepare(OfferHolder.OnOffersAvailableResponseReceivedListener listener) {
		HyprMXHelper hyprMX = HyprMXHelper.getInstance();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (hyprMX == null || TextUtils.isEmpty(hyprMX.distributorId) || TextUtils.isEmpty(hyprMX.propertyId)) {
				listener.onNoOffersAvailable(new OffersAvailableResponse());
				return;
			}
			offer = new Offer();
			listener.onOffersAvailable(new OffersAvailableResponse());
		});
	}

	public void show(Activity activity) {
		if (offer == null) return;
		HyprMXHelper.shownOffer = offer;
		offer = null;
		Intent screen = new Intent().setClassName(activity, "com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity");
		activity.startActivityForResult(screen, HyprMXHelper.OFFER_REQUEST_CODE);
	}
}
