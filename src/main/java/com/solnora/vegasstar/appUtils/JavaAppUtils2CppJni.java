/*
 * Native config getters, plus setPromoCodeQuery, which passes a promo link's query to the game.
 */
package com.solnora.vegasstar.appUtils;

/** Calls into the game's native side (libvegasstar). */
public class JavaAppUtils2CppJni {
	public static native String getkConfigFBFanPageID();
	public static native String getKConfigDeviceManufacturerAmazon();
	public static native void setPromoCodeQuery(String query);
}
