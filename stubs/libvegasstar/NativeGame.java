/*
 * Stand-in for the game's native side (libvegasstar, the C++ game behind the Java*2CppJni bridges).
 * Robolectric loads no Android native library: these shadows, named in robolectric.properties,
 * answer every native bridge method. Each call is recorded in order as "Bridge.method(args)" and
 * logged; the config getters answer from `config` (by getter name), "" or false where unset.
 */
package libvegasstar;

import android.util.Log;

import com.solnora.vegasstar.AppConfig.JavaAppConfig2CppJni;
import com.solnora.vegasstar.ads.JavaAds2CppJni;
import com.solnora.vegasstar.alertDialog.JavaAlertView2CppJni;
import com.solnora.vegasstar.appUtils.JavaAppUtils2CppJni;
import com.solnora.vegasstar.appUtils.JavaStatsTracker2CppJni;
import com.solnora.vegasstar.facebook.JavaFacebook2CppJni;
import com.solnora.vegasstar.iap.JavaIAP2CppJni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class NativeGame {
	/** What reached the game, in order. */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	/** The game's config, by getter name: a String, or a Boolean for boolean getters. */
	public static final Map<String, Object> config = new ConcurrentHashMap<String, Object>();

	private NativeGame() {}

	static void call(String bridge, String method, String... args) {
		String call = bridge + "." + method + "(" + String.join(", ", args) + ")";
		calls.add(call);
		Log.i("libvegasstar", call);
	}

	/**
	 * Config comes only from the map, not the game's own settings, so a getter returns whatever a
	 * test put there; a Boolean stored under a String getter comes back as "true" or "false".
	 */
	static String string(String bridge, String getter) {
		call(bridge, getter);
		Object value = config.get(getter);
		return value == null ? "" : value.toString();
	}

	@Implements(JavaAds2CppJni.class)
	public static class Ads {
		static final String B = "JavaAds2CppJni";
		@Implementation protected static void onStarted() { call(B, "onStarted"); }
		@Implementation protected static void onFinish() { call(B, "onFinish"); }
		@Implementation protected static void onAbort() { call(B, "onAbort"); }
		@Implementation protected static void onError() { call(B, "onError"); }
		@Implementation protected static void increaseFeqCapChartboost() { call(B, "increaseFeqCapChartboost"); }
		@Implementation protected static void increaseFeqCapAdColony() { call(B, "increaseFeqCapAdColony"); }
		@Implementation protected static void increaseFeqCapApplovin() { call(B, "increaseFeqCapApplovin"); }
		@Implementation protected static void increaseFeqCapHyprMX() { call(B, "increaseFeqCapHyprMX"); }
		@Implementation protected static String getKConfigUnityAndroidID() { return string(B, "getKConfigUnityAndroidID"); }
		@Implementation protected static String getKConfigHyprMXAndroidPropID() { return string(B, "getKConfigHyprMXAndroidPropID"); }
		@Implementation protected static String getKConfigHyprMXAndroidDistID() { return string(B, "getKConfigHyprMXAndroidDistID"); }
		@Implementation protected static String getKConfigAdColonyAmazonAppID() { return string(B, "getKConfigAdColonyAmazonAppID"); }
		@Implementation protected static String getKConfigAdColonyAmazonZoneID() { return string(B, "getKConfigAdColonyAmazonZoneID"); }
		@Implementation protected static String getKConfigAdColonyAndroidAppID() { return string(B, "getKConfigAdColonyAndroidAppID"); }
		@Implementation protected static String getKConfigAdColonyAndroidZoneID() { return string(B, "getKConfigAdColonyAndroidZoneID"); }
		@Implementation protected static String getKConfigChartboostAmazonAppID() { return string(B, "getKConfigChartboostAmazonAppID"); }
		@Implementation protected static String getKConfigChartboostAmazonAppSign() { return string(B, "getKConfigChartboostAmazonAppSign"); }
		@Implementation protected static String getKConfigChartboostAndroidAppID() { return string(B, "getKConfigChartboostAndroidAppID"); }
		@Implementation protected static String getKConfigChartboostAndroidAppSign() { return string(B, "getKConfigChartboostAndroidAppSign"); }
		@Implementation protected static String getKConfigNendAndroidAppID() { return string(B, "getKConfigNendAndroidAppID"); }
		@Implementation protected static String getKConfigAdmobUnitID() { return string(B, "getKConfigAdmobUnitID"); }
		@Implementation protected static String getKConfigAdmobIAPUnitID() { return string(B, "getKConfigAdmobIAPUnitID"); }
	}

	@Implements(JavaAppConfig2CppJni.class)
	public static class AppConfig {
		static final String B = "JavaAppConfig2CppJni";
		@Implementation protected static String getCrittercismAndroidAmazonAppId() { return string(B, "getCrittercismAndroidAmazonAppId"); }
		@Implementation protected static String getCrittercismAndroidGoogleAppId() { return string(B, "getCrittercismAndroidGoogleAppId"); }
		/**
		 * The answer goes through the string form: Boolean.TRUE, or "true" in any letter case,
		 * gives true; anything else, such as "yes" or "1", gives false.
		 */
		@Implementation protected static boolean getKConfigRequestPublishActions() {
			return Boolean.parseBoolean(string(B, "getKConfigRequestPublishActions"));
		}
	}

	@Implements(JavaAlertView2CppJni.class)
	public static class AlertView {
		static final String B = "JavaAlertView2CppJni";
		@Implementation protected static void doLeftButton() { call(B, "doLeftButton"); }
		@Implementation protected static void doRightButton() { call(B, "doRightButton"); }
	}

	@Implements(JavaAppUtils2CppJni.class)
	public static class AppUtils {
		static final String B = "JavaAppUtils2CppJni";
		@Implementation protected static String getkConfigFBFanPageID() { return string(B, "getkConfigFBFanPageID"); }
		@Implementation protected static String getKConfigDeviceManufacturerAmazon() { return string(B, "getKConfigDeviceManufacturerAmazon"); }
		@Implementation protected static void setPromoCodeQuery(String query) { call(B, "setPromoCodeQuery", query); }
	}

	@Implements(JavaStatsTracker2CppJni.class)
	public static class StatsTracker {
		static final String B = "JavaStatsTracker2CppJni";
		@Implementation protected static void trackUncaughtException() { call(B, "trackUncaughtException"); }
		@Implementation protected static void trackLocalNotification(String message) { call(B, "trackLocalNotification", message); }
		@Implementation protected static void trackRemoteNotification(String message) { call(B, "trackRemoteNotification", message); }
	}

	@Implements(JavaFacebook2CppJni.class)
	public static class Facebook {
		static final String B = "JavaFacebook2CppJni";
		@Implementation protected static void fbLoginCompleted(String accessToken) { call(B, "fbLoginCompleted", accessToken); }
		@Implementation protected static void fbLoginLoading() { call(B, "fbLoginLoading"); }
		@Implementation protected static void updateUserName(String name) { call(B, "updateUserName", name); }
		@Implementation protected static void updateFirstName(String firstName) { call(B, "updateFirstName", firstName); }
		@Implementation protected static void updateLastName(String lastName) { call(B, "updateLastName", lastName); }
		@Implementation protected static void updateUserID(String id) { call(B, "updateUserID", id); }
		@Implementation protected static void fbInviteFriendCompleted() { call(B, "fbInviteFriendCompleted"); }
		@Implementation protected static void fbInviteFriendFailed() { call(B, "fbInviteFriendFailed"); }
		@Implementation protected static void fbCheckPageLikesCompleted() { call(B, "fbCheckPageLikesCompleted"); }
		@Implementation protected static void fbCheckPageLikesFailed() { call(B, "fbCheckPageLikesFailed"); }
	}

	/**
	 * Store results reported here are only recorded; no native code runs for a purchase, so
	 * nothing is granted or checked.
	 */
	@Implements(JavaIAP2CppJni.class)
	public static class IAP {
		static final String B = "JavaIAP2CppJni";
		@Implementation protected static void onProductDetails(String sku, String price) { call(B, "onProductDetails", sku, price); }
		@Implementation protected static void onPurchaseCompleted(String sku, String receipt) { call(B, "onPurchaseCompleted", sku, receipt); }
		@Implementation protected static void onPurchaseFailed(String sku) { call(B, "onPurchaseFailed", sku); }
	}
}
