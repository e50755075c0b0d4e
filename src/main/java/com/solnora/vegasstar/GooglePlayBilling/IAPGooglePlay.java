/*
 * The constructor binds Play's billing service, and onServiceConnected fills service and opens the
 * connected latch. billing() then hands each call either the live service or a RemoteException.
 * Product lookups and the handling of a finished buy page run on new threads, and doBuyProduct
 * calls the service on the caller's thread. A purchase spans doBuyProduct and onActivityResult,
 * which share buyingSku. Every failing path ends in a log line, and purchases also end in a queued
 * onPurchaseFailed.
 */
package com.solnora.vegasstar.GooglePlayBilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.solnora.vegasstar.iap.JavaIAP2CppJni;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * The coin store on Google Play, through Play's in-app billing service (API 3), bound by each
 * getInstance(activity). Product details, completed purchases (consumed first) and failed ones
 * reach the game through JavaIAP2CppJni on the GL thread.
 */
public class IAPGooglePlay {
	private static final String TAG = "IAPGooglePlay";
	/**
	 * Request code of the buy page; onActivityResult ignores results carrying any other code.
	 */
	static final int REQUEST_PURCHASE = 10001;
	private static IAPGooglePlay instance;

	private final Activity activity;
	private IInAppBillingService service;
	/** open until the billing service's connection arrives */
	private final CountDownLatch connected = new CountDownLatch(1);
	/** the sku of the purchase on the store's buy page */
	private String buyingSku;

	private IAPGooglePlay(Activity activity) {
		this.activity = activity;
		Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		activity.bindService(billing, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				connected.countDown();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Later calls then fail in billing() until a reconnect sets service again; the
				// latch, once opened, stays open.
				service = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	public static IAPGooglePlay getInstance(Activity activity) {
		// Each call binds a new connection and replaces the instance the no-argument getInstance
		// returns.
		instance = new IAPGooglePlay(activity);
		return instance;
	}

	public static IAPGooglePlay getInstance() {
		return instance;
	}

	private IInAppBillingService billing() throws RemoteException {
		// Turns a missing connection into the same exception type the remote calls throw, so each
		// caller's single catch handles both.
		if (service == null) throw new RemoteException("Google Play billing is not available");
		return service;
	}

	private static void report(Runnable toGame) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(toGame);
	}

	/**
	 * Reports the details of each product the store has; the store is asked off the main thread,
	 * once the billing service is connected (waiting a few seconds at most: the game may ask at launch).
	 */
	public void getProductList(final ArrayList<String> productList) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// The await result is ignored: after 5 seconds without a connection the code
					// goes on, and billing() throws if service is still null.
					connected.await(5, TimeUnit.SECONDS);
					Bundle skus = new Bundle();
					skus.putStringArrayList("ITEM_ID_LIST", productList);
					// 3 is the billing API version and "inapp" the product type; any RESPONSE_CODE
					// other than 0 becomes an exception on the next line.
					Bundle details = billing().getSkuDetails(3, activity.getPackageName(), "inapp", skus);
					if (details.getInt("RESPONSE_CODE") != 0) throw new RemoteException("response " + details.getInt("RESPONSE_CODE"));
					// Each entry is a JSON object whose productId and price string are sent as a
					// pair; a malformed entry stops the loop in the catch, after earlier entries
					// were already queued.
					for (String json : details.getStringArrayList("DETAILS_LIST")) {
						JSONObject product = new JSONObject(json);
						final String sku = product.getString("productId");
						final String price = product.getString("price");
						report(new Runnable() {
							public void run() {
								JavaIAP2CppJni.onProductDetails(sku, price);
							}
						});
					}
				} catch (Exception e) {
					Log.w(TAG, "product details failed: " + e.getMessage());
				}
			}
		}).start();
	}

	/** Starts the store's buy page; its outcome comes back through onActivityResult. */
	public void doBuyProduct(final String sku) {
		buyingSku = sku;
		try {
			Bundle buy = billing().getBuyIntent(3, activity.getPackageName(), sku, "inapp", "");
			if (buy.getInt("RESPONSE_CODE") != 0) throw new RemoteException("response " + buy.getInt("RESPONSE_CODE"));
			PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			// The outcome returns through the activity's onActivityResult with REQUEST_PURCHASE;
			// the empty fill-in intent and three zeros change no flags.
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			Log.w(TAG, "purchase of " + sku + " failed: " + e.getMessage());
			report(new Runnable() {
				public void run() {
					JavaIAP2CppJni.onPurchaseFailed(sku);
				}
			});
		}
	}

	/**
	 * The buy page's outcome: a purchase with its data and signature is consumed, then reported
	 * completed; anything else reports failure. Other request codes are not the store's.
	 */
	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		if (requestCode != REQUEST_PURCHASE) return;
		// Read before the thread starts; a failure report names this sku.
		final String sku = buyingSku;
		new Thread(new Runnable() {
			public void run() {
				try {
					// A cancelled page, missing data, a non-zero RESPONSE_CODE or no signature all
					// end in the failure report; an absent RESPONSE_CODE reads as 0, i.e. success.
					if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra("RESPONSE_CODE", 0) != 0
							|| data.getStringExtra("INAPP_DATA_SIGNATURE") == null) {
						throw new RemoteException("purchase not made");
					}
					final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					JSONObject purchase = new JSONObject(purchaseData);
					// Consumed before the game is told, which lets the same sku be bought again; a
					// non-zero answer ends in the failure report.
					if (billing().consumePurchase(3, activity.getPackageName(), purchase.getString("purchaseToken")) != 0) {
						throw new RemoteException("purchase not consumed");
					}
					final String product = purchase.getString("productId");
					report(new Runnable() {
						public void run() {
							JavaIAP2CppJni.onPurchaseCompleted(product, purchaseData);
						}
					});
				} catch (Exception e) {
					Log.w(TAG, "purchase of " + sku + " failed: " + e.getMessage());
					report(new Runnable() {
						public void run() {
							JavaIAP2CppJni.onPurchaseFailed(sku);
						}
					});
				}
			}
		}).start();
	}

	/** A purchase made in an AdMob in-app purchase ad: reported by its result, then finished. */
	public void adPurchaseFinished(InAppPurchaseResult result) {
		reportAdPurchase(result);
	}

	/** An ad's purchase is a Google Play purchase on either make: IAPAmazon hands it here too. */
	public static void reportAdPurchase(InAppPurchaseResult result) {
		final String sku = result.getProductId();
		if (result.getResultCode() == Activity.RESULT_OK) {
			// On success the receipt is the INAPP_PURCHASE_DATA of the ad result's purchase
			// intent, as on the buy page's path.
			final String receipt = result.getPurchaseData().getStringExtra("INAPP_PURCHASE_DATA");
			report(new Runnable() {
				public void run() {
					JavaIAP2CppJni.onPurchaseCompleted(sku, receipt);
				}
			});
		} else {
			report(new Runnable() {
				public void run() {
					JavaIAP2CppJni.onPurchaseFailed(sku);
				}
			});
		}
		result.finishPurchase();
	}
}
