/*
 * Settings read from the native side: crash-reporting app ids per store build, and a
 * publish-actions flag.
 */
package com.solnora.vegasstar.AppConfig;

/** Calls into the game's native side (libvegasstar). */
public class JavaAppConfig2CppJni {
	public static native String getCrittercismAndroidAmazonAppId();
	public static native String getCrittercismAndroidGoogleAppId();
	public static native boolean getKConfigRequestPublishActions();
}
