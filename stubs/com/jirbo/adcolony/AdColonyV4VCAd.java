/* Stand-in for AdColony's rewarded (V4VC) video of one zone; see AdColony. */
package com.jirbo.adcolony;

public class AdColonyV4VCAd {
	private final String zone;

	public AdColonyV4VCAd(String zoneId) {
		zone = zoneId;
	}

	public boolean isReady() {
		return AdColony.readyZones.contains(zone);
	}

	public void show() {
		if (!AdColony.readyZones.remove(zone)) return;
		AdColony.post(() -> {
			for (AdColonyV4VCListener listener : AdColony.listeners) {
				// Success is always true here.
				listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
			}
			AdColony.readyZones.add(zone);
		});
	}
}
