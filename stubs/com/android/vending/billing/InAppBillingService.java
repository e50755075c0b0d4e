/*
 * Stand-in for Google Play's side of in-app billing: the store's billing service and its buy page.
 * It holds no products and takes no payment until a test's own call sets them: `products` (sku to
 * the price as the store shows it) and `payment`. A test binds it with Robolectric's
 * setComponentNameAndServiceForBindService; with nothing bound, the app has no billing.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class InAppBillingService extends IInAppBillingService.Stub {
	public static final int OK = 0, ITEM_UNAVAILABLE = 4, ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
	public final Map<String, String> products = new HashMap<String, String>();
	/** the account's payment method, null for none */
	public String payment;
	/** purchase token to sku, for purchases not yet consumed */
	private final Map<String, String> owned = new HashMap<String, String>();
	private final Context context;

	public InAppBillingService(Context context) {
		this.context = context;
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}

	@Override
	public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (!products.containsKey(sku)) continue;
			Map<String, String> product = new HashMap<String, String>();
			product.put("productId", sku);
			product.put("type", type);
			product.put("price", products.get(sku));
			details.add(new JSONObject(product).toString());
		}
		Bundle bundle = response(OK);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (!products.containsKey(sku)) return response(ITEM_UNAVAILABLE);
		if (owned.containsValue(sku)) return response(ITEM_ALREADY_OWNED);
		Intent page = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
				.putExtra("packageName", packageName).putExtra("sku", sku).putExtra("developerPayload", developerPayload);
		Bundle bundle = response(OK);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, page,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	/**
	 * The buy page: what it returns when the person confirms the purchase. It charges the payment
	 * and signs the purchase data; with no payment the purchase fails.
	 */
	public synchronized Intent confirm(Intent page) throws NoSuchAlgorithmException {
		if (payment == null) return new Intent().putExtra("RESPONSE_CODE", ERROR);
		Map<String, Object> purchase = new HashMap<String, Object>();
		purchase.put("orderId", UUID.randomUUID().toString());
		purchase.put("packageName", page.getStringExtra("packageName"));
		purchase.put("productId", page.getStringExtra("sku"));
		purchase.put("purchaseTime", System.currentTimeMillis());
		purchase.put("purchaseState", 0);
		purchase.put("developerPayload", page.getStringExtra("developerPayload"));
		purchase.put("purchaseToken", UUID.randomUUID().toString());
		owned.put((String) purchase.get("purchaseToken"), page.getStringExtra("sku"));
		String data = new JSONObject(purchase).toString();
		// The signature is a Base64 SHA-256 digest of the purchase data, unlike Google Play, which
		// signs the data with RSA using the app's key pair.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
		return new Intent().putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", data)
				.putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(digest, Base64.NO_WRAP));
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
	}
}
