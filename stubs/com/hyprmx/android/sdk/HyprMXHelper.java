/*
 * Stand-in for the HyprMX SDK (ad network). getInstance(activity, ...) starts it and keeps the ids it
 * was started with; an offer is shown on a screen of its own, started for result (see
 * HyprMXPresentation); its outcome comes back through processActivityResult: RESULT_OK completes
 * the offer, anything else cancels it.
 */
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyprmx.android.sdk.api.data.Offer;

public class HyprMXHelper {
	static final int OFFER_REQUEST_CODE = 0x4d58;
	private static HyprMXHelper instance;
	/** the offer on its screen, null when none is */
	static Offer shownOffer;
	/** the ids it was started with */
	public final String distributorId, propertyId, userId;

	private HyprMXHelper(String distributorId, String propertyId, String userId) {
		this.distributorId = distributorId;
		this.propertyId = propertyId;
		this.userId = userId;
	}

	public static HyprMXHelper getInstance(Activity activity, String distributorId, String propertyId, String userId) {
		instance = new HyprMXHelper(distributorId, propertyId, userId);
		return instance;
	}

	public static HyprMXHelper getInstance() {
		return instance;
	}

	/** Every outcome is delivered as it comes, so no reward is ever pending here. */
	public void deliverPendingRewards(HyprMXListener listener) {}

	public static void handleOnCreate(Activity activity, Bundle savedInstanceState) {}

	/** The offer's own screen takes the back press. */
	public static void handleOnBackPressed() {}

	public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {
		if (requestCode != OFFER_REQUEST_CODE || shownOffer == null) return;
		Offer offer = shownOffer;
		shownOffer = null;
		if (resultCode == Activity.RESULT_OK) listener.onOfferCompleted(offer);
		else listener.onOfferCancelled(offer);
	}

	public interface HyprMXListener {
		void onNoContentAvailable();
		void onOfferCancelled(Offer offer);
		void onUserOptedOut();
		void onOfferCompleted(Offer offer);
	}
}
