/* Stand-in for Crittercism's user data callback. */
package com.crittercism.app;

public interface CritterCallback {
	void onCritterDataReceived(CritterUserData userData);
}
