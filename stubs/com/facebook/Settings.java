/* Stand-in for the Facebook SDK's settings: it keeps what was set. */
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

public final class Settings {
	public static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);
	public static String appVersion;

	public static void addLoggingBehavior(LoggingBehavior behavior) { loggingBehaviors.add(behavior); }
	public static void setAppVersion(String version) { appVersion = version; }
}
