/* Stand-in for Crittercism's settings. */
package com.crittercism.app;

public class CrittercismConfig {
	private boolean ndkCrashReporting;

	public void setNdkCrashReportingEnabled(boolean enabled) {
		ndkCrashReporting = enabled;
	}
}
