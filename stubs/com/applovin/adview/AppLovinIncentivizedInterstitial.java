/*
 * Stand-in for AppLovin's rewarded video (ad network): it always has an ad. preload makes one ready
 * once the main looper runs; show plays it to the end through the listeners and uses it up.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
	private AppLovinAd ad;

	public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(AppLovinAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ad = new AppLovinAd() {};
			listener.adReceived(ad);
		});
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	public void show(Activity activity, AppLovinAdRewardListener reward,
			AppLovinAdVideoPlaybackListener playback, AppLovinAdDisplayListener display) {
		AppLovinAd shown = ad;
		if (shown == null) return;
		ad = null;
		new Handler(Looper.getMainLooper()).post(() -> {
			display.adDisplayed(shown);
			playback.videoPlaybackBegan(shown);
			playback.videoPlaybackEnded(shown, 100, true);
			// The reward response is an empty map in this stub; AppLovin's carries the reward's
			// currency and amount.
			reward.userRewardVerified(shown, new HashMap<String, String>());
			display.adHidden(shown);
		});
	}
}
