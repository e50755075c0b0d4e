/* Stand-in for the Chartboost SDK's delegate: the callbacks the project overrides. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
	public void didDisplayRewardedVideo(String location) {}
	public void didCompleteRewardedVideo(String location, int reward) {}
	public void didCloseRewardedVideo(String location) {}
	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
}
