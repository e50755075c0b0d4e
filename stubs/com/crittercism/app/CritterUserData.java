/* Stand-in for Crittercism's user data. */
package com.crittercism.app;

public class CritterUserData {
	private final boolean crashedOnLastLoad;

	CritterUserData(boolean crashedOnLastLoad) {
		this.crashedOnLastLoad = crashedOnLastLoad;
	}

	public boolean crashedOnLastLoad() {
		return crashedOnLastLoad;
	}
}
