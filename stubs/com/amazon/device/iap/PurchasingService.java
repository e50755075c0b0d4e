/*
 * Stand-in for Amazon's in-app purchasing service (Amazon Appstore). It holds no products and takes
 * no payment until a test's own call sets them: `products` (sku to the price as the store shows it)
 * and `payment`. Answers reach the registered listener later, on the main looper. A paid purchase
 * gives a receipt that getPurchaseUpdates delivers again until notifyFulfillment.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PurchasingService {
	public static final Map<String, String> products = new ConcurrentHashMap<String, String>();
	/** the customer's payment method, null for none */
	public static String payment;
	private static final Map<String, Receipt> unfulfilled = new LinkedHashMap<String, Receipt>();
	private static PurchasingListener listener;

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void registerListener(Context context, PurchasingListener purchasingListener) {
		listener = purchasingListener;
	}

	/**
	 * Returns nothing, unlike Amazon's, which returns a RequestId; unknown skus are just left out,
	 * with no unavailable-sku list.
	 */
	public static void getProductData(Set<String> skus) {
		Map<String, Product> found = new HashMap<String, Product>();
		for (String sku : skus) {
			if (products.containsKey(sku)) found.put(sku, new Product(sku, products.get(sku)));
		}
		post(() -> listener.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.SUCCESSFUL, found)));
	}

	public static synchronized void purchase(String sku) {
		PurchaseResponse response;
		if (!products.containsKey(sku)) {
			response = new PurchaseResponse(PurchaseResponse.RequestStatus.INVALID_SKU, null);
		} else if (payment == null) {
			response = new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null);
		} else {
			Receipt receipt = new Receipt(UUID.randomUUID().toString(), sku);
			unfulfilled.put(receipt.getReceiptId(), receipt);
			response = new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, receipt);
		}
		post(() -> listener.onPurchaseResponse(response));
	}

	/**
	 * reset is ignored: each call delivers the same unfulfilled receipts until notifyFulfillment.
	 */
	public static synchronized void getPurchaseUpdates(boolean reset) {
		PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
				new ArrayList<Receipt>(unfulfilled.values()));
		post(() -> listener.onPurchaseUpdatesResponse(response));
	}

	public static synchronized void notifyFulfillment(String receiptId, FulfillmentResult result) {
		if (result == FulfillmentResult.FULFILLED) unfulfilled.remove(receiptId);
	}
}
