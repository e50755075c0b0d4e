/*
 * Native calls for the video and interstitial ad networks. onStarted, onFinish, onAbort and
 * onError report a video's course to the game. Each increaseFeqCap method names one network. The
 * getKConfig getters return each network's ids, with separate Amazon and Android variants where a
 * network has both.
 */
package com.solnora.vegasstar.ads;

/** Calls into the game's native side (libvegasstar). */
public class JavaAds2CppJni {
	public static native void onStarted();
	public static native void onFinish();
	public static native void onAbort();
	public static native void onError();
	public static native void increaseFeqCapChartboost();
	public static native void increaseFeqCapAdColony();
	public static native void increaseFeqCapApplovin();
	public static native void increaseFeqCapHyprMX();
	public static native String getKConfigUnityAndroidID();
	public static native String getKConfigHyprMXAndroidPropID();
	public static native String getKConfigHyprMXAndroidDistID();
	public static native String getKConfigAdColonyAmazonAppID();
	public static native String getKConfigAdColonyAmazonZoneID();
	public static native String getKConfigAdColonyAndroidAppID();
	public static native String getKConfigAdColonyAndroidZoneID();
	public static native String getKConfigChartboostAmazonAppID();
	public static native String getKConfigChartboostAmazonAppSign();
	public static native String getKConfigChartboostAndroidAppID();
	public static native String getKConfigChartboostAndroidAppSign();
	public static native String getKConfigNendAndroidAppID();
	public static native String getKConfigAdmobUnitID();
	public static native String getKConfigAdmobIAPUnitID();
}
