/*
 * Stand-in for Amazon Device Messaging (push service): supported; the app has no registration id
 * until startRegister gives it one, kept on the device. It delivers nothing by itself: ADM's server
 * is played by handing the app's ADMMessageHandlerBase an intent.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ADM {
	private final SharedPreferences device;

	public ADM(Context context) {
		device = context.getSharedPreferences("com.amazon.device.messaging", Context.MODE_PRIVATE);
	}

	public boolean isSupported() {
		return true;
	}

	public String getRegistrationId() {
		return device.getString("registration_id", null);
	}

	/**
	 * Writes the id at once and calls no onRegistered, unlike ADM, which registers asynchronously.
	 */
	public void startRegister() {
		if (getRegistrationId() == null) {
			device.edit().putString("registration_id", "amzn1.adm-registration." + UUID.randomUUID()).commit();
		}
	}
}
