/*
 * Native handlers for the alert view's left and right buttons.
 */
package com.solnora.vegasstar.alertDialog;

/** Calls into the game's native side (libvegasstar). */
public class JavaAlertView2CppJni {
	public static native void doLeftButton();
	public static native void doRightButton();
}
