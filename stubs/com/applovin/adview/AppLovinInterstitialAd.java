/*
 * Stand-in for AppLovin's interstitials (ad network): it always has an ad. The dialog loads one,
 * ready once the main looper runs; show displays and hides it through the listener, which uses it
 * up, and loads the next.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Activity activity) {
		return new Dialog();
	}

	private static class Dialog implements AppLovinInterstitialAdDialog {
		private AppLovinAd ad;
		private AppLovinAdDisplayListener listener;

		Dialog() {
			load();
		}

		private void load() {
			new Handler(Looper.getMainLooper()).post(() -> ad = new AppLovinAd() {});
		}

		public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
			listener = displayListener;
		}

		public boolean isAdReadyToDisplay() {
			return ad != null;
		}

		public void show() {
			AppLovinAd shown = ad;
			if (shown == null) return;
			ad = null;
			new Handler(Looper.getMainLooper()).post(() -> {
				listener.adDisplayed(shown);
				listener.adHidden(shown);
				load();
			});
		}
	}
}
