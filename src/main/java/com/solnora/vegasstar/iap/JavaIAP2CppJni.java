package com.solnora.vegasstar.iap;

/** Calls into the game's native side (libvegasstar). */
public class JavaIAP2CppJni {
	/** price as the store shows it */
	public static native void onProductDetails(String sku, String price);
	/** receipt: the store's proof of the purchase (Google Play: its purchase data; Amazon: the receipt id) */
	public static native void onPurchaseCompleted(String sku, String receipt);
	/** a failed or cancelled purchase */
	public static native void onPurchaseFailed(String sku);
}
