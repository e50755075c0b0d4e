/* Stand-in for Google Play services' advertising id: one id for the device, made on first read. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	private static String deviceId;

	public static synchronized Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		if (deviceId == null) deviceId = UUID.randomUUID().toString();
		return new Info(deviceId);
	}

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() { return id; }
		/**
		 * Always false here; the real client reports the user's limit-ad-tracking setting.
		 */
		public boolean isLimitAdTrackingEnabled() { return false; }
	}
}
