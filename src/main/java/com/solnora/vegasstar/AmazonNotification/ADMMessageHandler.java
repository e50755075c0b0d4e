/*
 * onMessage reads the text under R.string.json_data_msg_key and routes it by the static
 * inBackground flag. The missed count and latest text are static, shared with the activity through
 * the two synchronized getters. Both are guarded by the class lock.
 */
package com.solnora.vegasstar.AmazonNotification;

import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.solnora.vegasstar.R;
import com.solnora.vegasstar.notification.NotifyService;

/**
 * Receives ADM push messages. While the game is in the background (inBackground, which the
 * activity clears in onResume and sets in onPause) a message is counted as missed, kept as the
 * most recent one and posted as notification sample_app_notification_id. While the game is in
 * the foreground it is broadcast to the activity's receiver instead. A message without text is skipped.
 */
public class ADMMessageHandler extends ADMMessageHandlerBase {
	private static final String TAG = "ADMMessageHandler";
	/**
	 * Starts true, so a message that arrives before the activity's first onResume is counted as
	 * missed.
	 */
	public static boolean inBackground = true;
	private static int numberOfMissedMessages = 0;
	private static String mostRecentMissedMessage = null;

	public ADMMessageHandler() {
		super(ADMMessageHandler.class.getName());
	}

	public static synchronized int getNumberOfMissedMessages() {
		return numberOfMissedMessages;
	}

	/** Reading the most recent missed message clears the count. */
	public static synchronized String getMostRecentMissedMessage() {
		// Reset and read happen under the same lock as onMessage's update, so a message arriving
		// meanwhile is counted either before the reset or after it.
		numberOfMissedMessages = 0;
		return mostRecentMissedMessage;
	}

	@Override
	protected void onMessage(Intent intent) {
		String msgKey = getString(R.string.json_data_msg_key);
		String msg = intent.getStringExtra(msgKey);
		if (msg == null) {
			Log.w(TAG, "ADM message without text skipped");
			return;
		}
		if (inBackground) {
			// Same lock as the static synchronized getters, which lock on ADMMessageHandler.class.
			synchronized (ADMMessageHandler.class) {
				numberOfMissedMessages++;
				mostRecentMissedMessage = msg;
			}
			// Every missed message uses this one id, so each new notification replaces the
			// previous one instead of adding another.
			int id = getResources().getInteger(R.integer.sample_app_notification_id);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
					.notify(id, NotifyService.build(this, "remoteNotification", id, msg));
		} else {
			Intent broadcast = new Intent(getString(R.string.intent_msg_action));
			broadcast.addCategory(getString(R.string.intent_msg_category));
			broadcast.putExtra(msgKey, msg);
			sendBroadcast(broadcast);
		}
	}

	@Override
	protected void onRegistrationError(String error) {
		Log.e(TAG, "ADM registration error: " + error);
	}

	@Override
	protected void onRegistered(String registrationId) {
		Log.i(TAG, "ADM registered: " + registrationId);
	}

	@Override
	protected void onUnregistered(String registrationId) {
		Log.i(TAG, "ADM unregistered: " + registrationId);
	}
}
