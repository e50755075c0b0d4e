/*
 * Stand-in for Google Cloud Messaging (push service): hands out one registration id per sender,
 * kept on the device. Like GCM it blocks, and fails with SERVICE_NOT_AVAILABLE when the device
 * has no network.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	public synchronized String register(String... senderIds) throws IOException {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) throw new IOException("SERVICE_NOT_AVAILABLE");
		SharedPreferences ids = context.getSharedPreferences("com.google.android.gms.gcm", Context.MODE_PRIVATE);
		String sender = String.join(",", senderIds);
		String id = ids.getString(sender, null);
		if (id == null) {
			// The id is made locally from a random UUID; the real id is issued by GCM's servers.
			id = "gcm-" + UUID.randomUUID();
			ids.edit().putString(sender, id).commit();
		}
		return id;
	}
}
