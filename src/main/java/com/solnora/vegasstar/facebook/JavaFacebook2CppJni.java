/*
 * Native callbacks for Facebook results: login progress and its access token, the user's name
 * parts and id, and completed or failed outcomes of a friend invite and a page-likes check.
 */
package com.solnora.vegasstar.facebook;

/** Calls into the game's native side (libvegasstar). */
public class JavaFacebook2CppJni {
	public static native void fbLoginCompleted(String accessToken);
	public static native void fbLoginLoading();
	public static native void updateUserName(String name);
	public static native void updateFirstName(String firstName);
	public static native void updateLastName(String lastName);
	public static native void updateUserID(String id);
	public static native void fbInviteFriendCompleted();
	public static native void fbInviteFriendFailed();
	public static native void fbCheckPageLikesCompleted();
	public static native void fbCheckPageLikesFailed();
}
