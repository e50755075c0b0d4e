/*
 * Stand-in for AdMob's interstitial (Google Play services ads, ad network): it always has an ad.
 * loadAd makes one ready once the main looper runs (onAdLoaded); show displays it and uses it up.
 * An ad without a PlayStorePurchaseListener closes at once (onAdClosed). An in-app purchase ad (one
 * with a listener) stays on screen (`showing`) until its user, played by a test's call, closes it or
 * buys in it: buy(sku), when the listener's isValidPurchase accepts it, makes the purchase with
 * Google Play's billing service (bound as the app binds it: unpaid unless a test set a payment
 * there), hands the listener the result, whose finishPurchase consumes it, and closes the ad.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialAd {
	/** the in-app purchase ad on screen, null when none is */
	public static InterstitialAd showing;
	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private PlayStorePurchaseListener purchaseListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) { adUnitId = id; }
	public String getAdUnitId() { return adUnitId; }
	public void setAdListener(AdListener adListener) { listener = adListener; }
	/**
	 * publicKey is ignored here, so no purchase signature is checked; the real ad uses the key to
	 * verify purchases.
	 */
	public void setPlayStorePurchaseParams(PlayStorePurchaseListener purchaseListener, String publicKey) {
		this.purchaseListener = purchaseListener;
	}

	/**
	 * The request is ignored and loading never fails here, whereas the real ad can report a failed
	 * load to its listener.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		if (purchaseListener != null) showing = this;
		else close();
	}

	/** Its user closes the ad on screen. */
	public void close() {
		if (showing == this) showing = null;
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
	}

	/** Its user buys sku in the ad on screen: Play's buy page, confirmed, then the ad closes. */
	public void buy(String sku) {
		if (showing != this || !purchaseListener.isValidPurchase(sku)) return;
		Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		context.bindService(billing, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				context.unbindService(this);
				purchaseListener.onInAppPurchaseFinished(new Purchase(sku, binder instanceof InAppBillingService ? (InAppBillingService) binder : null));
				close();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {}
		}, Context.BIND_AUTO_CREATE);
	}

	/** A purchase made in the ad: paid when Play's buy page returned its data. */
	private final class Purchase implements InAppPurchaseResult {
		private final String sku;
		private final InAppBillingService store;
		private final Intent data;

		Purchase(String sku, InAppBillingService store) {
			this.sku = sku;
			this.store = store;
			String packageName = context.getPackageName();
			Intent page = new Intent().putExtra("packageName", packageName).putExtra("sku", sku);
			try {
				data = store != null && store.getBuyIntent(3, packageName, sku, "inapp", "").getInt("RESPONSE_CODE") == InAppBillingService.OK
						? store.confirm(page) : new Intent();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public String getProductId() { return sku; }

		@Override
		public int getResultCode() {
			return data.getIntExtra("RESPONSE_CODE", InAppBillingService.ERROR) == InAppBillingService.OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		}

		@Override
		public Intent getPurchaseData() { return data; }

		@Override
		public void finishPurchase() {
			if (getResultCode() != Activity.RESULT_OK) return;
			try {
				String token = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken");
				store.consumePurchase(3, context.getPackageName(), token);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
