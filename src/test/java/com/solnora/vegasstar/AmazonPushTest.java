/*
 * Checks ADMMessageHandler's two routes on a device set up as Amazon. A message arriving while the
 * activity is paused becomes a notification that reopens the game with its text. One arriving
 * while the activity is resumed reaches only its broadcast receiver.
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.solnora.vegasstar.AmazonNotification.ADMMessageHandler;

import java.util.Arrays;

import libvegasstar.NativeGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

public class AmazonPushTest extends GameTest {
	private ShadowNotificationManager notifications;

	/** ADM's server delivers a message to the app's handler. */
	private void deliver(String message) {
		// The text goes under the same key onMessage reads; null makes a message without text.
		Intent push = new Intent(ADMMessageHandlerBase.RECEIVE).putExtra(activity.getString(R.string.json_data_msg_key), message);
		Robolectric.buildService(ADMMessageHandler.class, push).create().startCommand(0, 1);
	}

	private void startOnAmazon() {
		ShadowBuild.setManufacturer("Amazon");
		// Both the build's manufacturer and the native manufacturer setting say Amazon.
		NativeGame.config.put("getKConfigDeviceManufacturerAmazon", "Amazon");
		start();
		notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void messageInBackgroundIsPostedAndOpensTheGameWithIt() throws Exception {
		startOnAmazon();
		controller.pause();
		deliver(null);
		waitFor(() -> !ShadowLog.getLogsForTag("ADMMessageHandler").isEmpty());
		// The text-less message only logs a warning and posts nothing.
		assertTrue(notifications.getAllNotifications().isEmpty());
		deliver("Jackpot!");
		int id = activity.getResources().getInteger(R.integer.sample_app_notification_id);
		waitFor(() -> notifications.getNotification(id) != null);
		Notification posted = notifications.getNotification(id);
		assertEquals("Jackpot!", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(1, ADMMessageHandler.getNumberOfMissedMessages());

		// Reopening through the notification's own intent: onResume logs the text under savedMsg,
		// cancels the notification and leaves the missed count at 0.
		controller.newIntent(shadowOf(posted.contentIntent).getSavedIntent()).resume();
		assertEquals("Jackpot!", ShadowLog.getLogsForTag("savedMsg").get(0).msg);
		assertNull(notifications.getNotification(id));
		assertEquals(0, ADMMessageHandler.getNumberOfMissedMessages());
		controller.pause().resume();
		// The remote notification is tracked exactly once, even after another pause and resume.
		assertEquals(Arrays.asList("JavaStatsTracker2CppJni.trackRemoteNotification(Jackpot!)"), gameCalls());
	}

	@Test
	public void messageWhileResumedReachesTheActivityOnly() throws Exception {
		startOnAmazon();
		deliver("Daily bonus");
		waitFor(() -> !ShadowLog.getLogsForTag("broadcastReceiver").isEmpty());
		assertEquals("Daily bonus", ShadowLog.getLogsForTag("broadcastReceiver").get(0).msg);
		assertTrue(notifications.getAllNotifications().isEmpty());
		// A message while resumed is not counted as missed.
		assertEquals(0, ADMMessageHandler.getNumberOfMissedMessages());
	}
}
