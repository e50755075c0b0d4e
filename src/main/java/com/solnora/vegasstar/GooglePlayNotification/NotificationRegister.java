/*
 * There is one shared instance, and each register call starts its own AsyncTask. doInBackground
 * registers with GCM under R.string.gcm_sender_id. onPostExecute runs back on the main thread and
 * sends the id only when one came back.
 */
package com.solnora.vegasstar.GooglePlayNotification;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.solnora.vegasstar.R;
import com.solnora.vegasstar.utils.http.HttpRequest;

import java.io.IOException;
import java.util.HashMap;

/**
 * Registers the device for Google Cloud Messaging push off the main thread, then reports the
 * registration id with the app id to the game's push server: R.string.push_server_url, or the
 * "push_server_url" setting of the default shared preferences where one is set. A failed
 * registration is logged and reports nothing.
 */
public class NotificationRegister {
	private static final String TAG = "NotificationRegister";
	private static final NotificationRegister instance = new NotificationRegister();

	public static NotificationRegister getInstance() {
		return instance;
	}

	public void register(Context context, final String appId) {
		// The application context is kept rather than the caller's, since the task runs on after
		// this call returns.
		final Context app = context.getApplicationContext();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return GoogleCloudMessaging.getInstance(app).register(app.getString(R.string.gcm_sender_id));
				} catch (IOException e) {
					Log.w(TAG, "GCM registration failed: " + e.getMessage());
					return null;
				}
			}

			@Override
			protected void onPostExecute(String registrationId) {
				// null means registration failed and was already logged in doInBackground.
				if (registrationId == null) return;
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("app_id", appId);
				args.put("reg_id", registrationId);
				String server = PreferenceManager.getDefaultSharedPreferences(app)
						.getString("push_server_url", app.getString(R.string.push_server_url));
				// The two arguments are appended after "?" as the query string, formatted by
				// HttpRequest.buildQuery.
				new HttpRequest().execute(server + "?" + HttpRequest.buildQuery(args));
			}
		}.execute();
	}
}
