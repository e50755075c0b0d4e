/* Stand-in for Crittercism's settings: the game has no native crash for the stand-in to see, so NDK reporting changes nothing. */
package com.crittercism.app;

public class CrittercismConfig {
	public void setNdkCrashReportingEnabled(boolean enabled) {}
}
