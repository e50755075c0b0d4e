/*
 * Each start command first clears the handler's queue and re-reads the stored list, so a repeated
 * start reschedules from scratch instead of doubling posts. Entry i comes from notification_msg_i
 * and notification_time_i for i below notification_size. It is posted with i as its id. build is
 * shared with ADMMessageHandler.
 */
package com.solnora.vegasstar.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.solnora.vegasstar.VegasstarMainActivity;

import java.util.Date;

/**
 * Posts the local notifications that the activity's setNotification stored in the
 * "notification_array" preferences, each at its time, while the service runs (the activity starts
 * it in onStop and stops it in onResume). Entries already due when it starts are skipped, and
 * stopping it drops what it had still to post. Times are compared on the clock setNotification
 * uses, new Date().
 */
public class NotifyService extends Service {
	private static final String CHANNEL_ID = "notifications";
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacksAndMessages(null);
		// MODE_MULTI_PROCESS has the preferences reloaded on this call rather than served from an
		// earlier cached copy.
		SharedPreferences prefs = getSharedPreferences("notification_array", Context.MODE_MULTI_PROCESS);
		long now = new Date().getTime();
		int size = prefs.getInt("notification_size", 0);
		for (int i = 0; i < size; i++) {
			final int id = i;
			final String msg = prefs.getString("notification_msg_" + i, null);
			// A missing time reads as 0 and gives a negative delay; any delay of 0 or less is
			// skipped, e.g. a time 1 ms in the past gives -1.
			long delay = prefs.getLong("notification_time_" + i, 0) - now;
			if (msg != null && delay > 0) {
				handler.postDelayed(new Runnable() {
					public void run() {
						((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
								.notify("localNotification", id, build(NotifyService.this, "localNotification", id, msg));
					}
				}, delay);
			}
		}
		// START_STICKY asks the system to restart the service after it is killed; the intent is
		// unused, so a restart with a null intent just re-reads the preferences.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * A notification that shows msg and opens the activity with the extra named `extra` set to msg
	 * (onResume reports it to the game). requestCode keeps each notification's intent apart.
	 */
	public static Notification build(Context context, String extra, int requestCode, String msg) {
		// The app's label is both channel name and title; creating a channel whose id already
		// exists leaves it in place, so this runs on every build.
		CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
		// The action is set to extra too, so local and remote intents differ even with equal
		// requestCodes; FLAG_UPDATE_CURRENT replaces msg in a pending intent matching both.
		Intent open = new Intent(context, VegasstarMainActivity.class).setAction(extra).putExtra(extra, msg)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(appName)
				.setContentText(msg)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
	}
}
