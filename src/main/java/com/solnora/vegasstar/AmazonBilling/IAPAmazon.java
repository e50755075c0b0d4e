/*
 * Amazon's purchasing calls return at once and are answered later through the listener methods
 * below. doBuyProduct records buyingSku, and onPurchaseResponse either hands the receipt to
 * fulfill or reports that sku as failed. fulfill is the one path for receipts from purchase
 * answers and from purchase updates alike. Its receipt-id set keeps one receipt from being
 * notified and reported twice.
 */
package com.solnora.vegasstar.AmazonBilling;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.solnora.vegasstar.GooglePlayBilling.IAPGooglePlay;
import com.solnora.vegasstar.iap.JavaIAP2CppJni;

import java.util.ArrayList;
import java.util.HashSet;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The coin store on Amazon devices, through Amazon's in-app purchasing service. A paid receipt is
 * fulfilled, then reported completed; onResume asks for the receipts still unfulfilled. Results
 * reach the game through JavaIAP2CppJni on the GL thread.
 */
public class IAPAmazon implements PurchasingListener {
	private static final String TAG = "IAPAmazon";
	private static IAPAmazon instance;
	/** the sku of the purchase under way */
	private String buyingSku;
	/** receipts already fulfilled: a purchase's answer and a purchase update may both bring one */
	private final HashSet<String> fulfilled = new HashSet<String>();

	/**
	 * Registration uses the application context, not the activity; answers to every later request
	 * arrive at this object.
	 */
	private IAPAmazon(Activity activity) {
		PurchasingService.registerListener(activity.getApplicationContext(), this);
	}

	public static IAPAmazon getInstance(Activity activity) {
		// Each call registers a new instance and replaces the one the no-argument getInstance
		// returns; the new one starts with an empty fulfilled set and no buyingSku.
		instance = new IAPAmazon(activity);
		return instance;
	}

	public static IAPAmazon getInstance() {
		return instance;
	}

	private static void report(Runnable toGame) {
		// Every JavaIAP2CppJni call in this class is made on the Cocos2d-x GL thread through this
		// queue.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(toGame);
	}

	public void onResume() {
		// false asks only for receipts changed since the last request, not the whole history; each
		// successful receipt goes to fulfill.
		PurchasingService.getPurchaseUpdates(false);
	}

	/** Nothing is held while paused: answers that come meanwhile are handled on arrival. */
	public void onPause() {}

	public void getProductList(ArrayList<String> productList) {
		PurchasingService.getProductData(new HashSet<String>(productList));
	}

	public void doBuyProduct(String sku) {
		buyingSku = sku;
		PurchasingService.purchase(sku);
	}

	/** A purchase made in an AdMob in-app purchase ad: reported by its result, then finished. */
	public void adPurchaseFinished(InAppPurchaseResult result) {
		IAPGooglePlay.reportAdPurchase(result);
	}

	private void fulfill(final Receipt receipt) {
		// add returns false for a receipt id already in the set, e.g. one a purchase answer
		// fulfilled that a purchase update brings again, so it is neither notified nor reported
		// twice.
		if (!fulfilled.add(receipt.getReceiptId())) return;
		// Amazon is notified first; the game's report is only queued and runs later on the GL
		// thread.
		PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
		report(new Runnable() {
			public void run() {
				JavaIAP2CppJni.onPurchaseCompleted(receipt.getSku(), receipt.getReceiptId());
			}
		});
	}

	@Override
	public void onProductDataResponse(ProductDataResponse response) {
		if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) {
			Log.w(TAG, "product data: " + response.getRequestStatus());
			return;
		}
		// One queued onProductDetails per product returned; skus the store does not know are never
		// reported.
		for (final Product product : response.getProductData().values()) {
			report(new Runnable() {
				public void run() {
					JavaIAP2CppJni.onProductDetails(product.getSku(), product.getPrice());
				}
			});
		}
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse response) {
		if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
			fulfill(response.getReceipt());
		} else {
			// Captured now, since a later doBuyProduct may change buyingSku before the queued
			// runnable runs.
			final String sku = buyingSku;
			Log.w(TAG, "purchase of " + sku + ": " + response.getRequestStatus());
			report(new Runnable() {
				public void run() {
					JavaIAP2CppJni.onPurchaseFailed(sku);
				}
			});
		}
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
		if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) return;
		for (Receipt receipt : response.getReceipts()) fulfill(receipt);
	}
}
