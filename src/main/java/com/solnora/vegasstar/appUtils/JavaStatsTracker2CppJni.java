/*
 * Native tracking calls: one for an uncaught exception, and two carrying a local or remote
 * notification's text.
 */
package com.solnora.vegasstar.appUtils;

/** Calls into the game's native side (libvegasstar). */
public class JavaStatsTracker2CppJni {
	public static native void trackUncaughtException();
	public static native void trackLocalNotification(String message);
	public static native void trackRemoteNotification(String message);
}
