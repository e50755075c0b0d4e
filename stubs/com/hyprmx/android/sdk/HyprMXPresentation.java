/*
 * Stand-in for a HyprMX presentation (ad network): it always has an offer. prepare makes one ready
 * once the main looper runs; show starts the offer's screen for result and uses it up.
 */
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

public class HyprMXPresentation {
	private Offer offer;

	public void prepare(OfferHolder.OnOffersAvailableResponseReceivedListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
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
