/*
 * Tests in-app purchases against a Google Play billing service bound through the shadow
 * application and against Amazon's PurchasingService, each holding a price per sku and a payment
 * that is null for none. The game's side hands over skus with resetProductArray, asks for details
 * with requestProducts and buys with doBuyProduct. The tests count the IAP calls that reach the
 * game and check their order. coins_x is in no store, so it never gets details.
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.amazon.device.iap.PurchasingService;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import libvegasstar.NativeGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

public class PurchaseTest extends GameTest {
	/**
	 * The detail calls expected for the two priced skus.
	 */
	static final String IAP = "JavaIAP2CppJni.", C1 = IAP + "onProductDetails(coins_1, $0.99)", C5 = IAP + "onProductDetails(coins_5, $3.99)";
	static final ArrayList<String> SKUS = new ArrayList<String>(Arrays.asList("coins_1", "coins_5", "coins_x"));

	@Test
	public void googlePlayReportsDetailsAPaidPurchaseConsumedOnceAndAnUnpaidOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		InAppBillingService store = new InAppBillingService(app);
		store.products.put("coins_1", "$0.99");
		store.products.put("coins_5", "$3.99");
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "x"), store);
		// Only created, not resumed, so the billing connection is still pending when products are
		// requested.
		activity = Robolectric.buildActivity(VegasstarMainActivity.class).create().get();
		game("resetProductArray", SKUS);
		game("requestProducts");
		Thread.sleep(100); // the store is asked before the main looper has run the billing connection
		waitFor(() -> gameCalls().size() == 2);
		store.payment = "visa";
		game("doBuyProduct", "coins_5");
		// The result first comes back under code + 1, which must be ignored; only the request's
		// own code reports the purchase, so the count reaches just three.
		int code = shadowOf(activity).getLastIntentSenderRequest().requestCode;
		Intent paid = store.confirm(shadowOf(app).getNextStartedActivity());
		activity.onActivityResult(code + 1, Activity.RESULT_OK, paid);
		activity.onActivityResult(code, Activity.RESULT_OK, paid);
		waitFor(() -> gameCalls().size() == 3);
		// Buying coins_5 again must open a purchase screen again; its result is never returned, so
		// it adds no call.
		game("doBuyProduct", "coins_5");
		assertNotNull(shadowOf(app).getNextStartedActivity());
		// With no payment, the coins_1 result must report onPurchaseFailed.
		store.payment = null;
		game("doBuyProduct", "coins_1");
		activity.onActivityResult(code, Activity.RESULT_OK, store.confirm(shadowOf(app).getNextStartedActivity()));
		waitFor(() -> gameCalls().size() == 4);
		assertEquals(Arrays.asList(C1, C5, IAP + "onPurchaseCompleted(coins_5, " + paid.getStringExtra("INAPP_PURCHASE_DATA") + ")",
				IAP + "onPurchaseFailed(coins_1)"), gameCalls());
	}

	@Test
	public void amazonReportsDetailsFailureAndAPaidPurchaseFulfilledOnce() throws Exception {
		ShadowBuild.setManufacturer("Amazon");
		NativeGame.config.put("getKConfigDeviceManufacturerAmazon", "Amazon");
		PurchasingService.products.clear();
		PurchasingService.products.put("coins_1", "$0.99");
		PurchasingService.products.put("coins_5", "$3.99");
		PurchasingService.payment = null;
		start();
		game("resetProductArray", SKUS);
		game("requestProducts");
		// payment is still null, so coins_1 fails; that failure is the third call.
		game("doBuyProduct", "coins_1");
		waitFor(() -> gameCalls().size() == 3);
		PurchasingService.payment = "visa";
		game("doBuyProduct", "coins_5");
		controller.pause().resume();
		waitFor(() -> gameCalls().size() == 4);
		// A new start must not report coins_5 again; the count stays four.
		start();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = gameCalls();
		// Details arrive in HashMap order, so only their presence is checked; the completion
		// carries the receipt id, a random 36-character UUID.
		assertTrue(calls.containsAll(Arrays.asList(C1, C5)));
		assertEquals(IAP + "onPurchaseFailed(coins_1)", calls.get(2));
		assertTrue(calls.get(3).matches(".*onPurchaseCompleted\\(coins_5, [-0-9a-f]{36}\\)"));
		assertEquals(4, calls.size());
	}

	/** The game shows the in-app purchase interstitial; its user buys coins_1 in it. */
	void buyInAd() throws Exception {
		// Needs requestDisplayOffersAdmobIAP to return true and show the ad; after the buy the ad
		// must be closed.
		int before = gameCalls().size();
		assertTrue((Boolean) game("requestDisplayOffersAdmobIAP"));
		InterstitialAd.showing.buy("coins_1");
		waitFor(() -> gameCalls().size() > before);
		assertNull(InterstitialAd.showing);
	}

	@Test
	public void adPurchaseIsReportedAndConsumedOnEitherMakeAndTheAdReloads() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		InAppBillingService store = new InAppBillingService(app);
		store.products.put("coins_1", "$0.99");
		store.payment = "visa";
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "x"), store);
		start();
		buyInAd();
		// On the Amazon make the same store answers the ad purchase, so clearing its payment makes
		// the third purchase fail.
		ShadowBuild.setManufacturer("Amazon");
		NativeGame.config.put("getKConfigDeviceManufacturerAmazon", "Amazon");
		start();
		buyInAd();
		store.payment = null;
		buyInAd();
		List<String> calls = gameCalls();
		// The first two calls must carry purchase JSON with productId coins_1.
		for (int i = 0; i < 2; i++) assertTrue(calls.get(i).matches(".*onPurchaseCompleted\\(coins_1, \\{.*\"productId\":\"coins_1\".*\\}\\)"));
		assertEquals(Arrays.asList(IAP + "onPurchaseFailed(coins_1)"), calls.subList(2, calls.size()));
	}
}
