/* Stand-in for Google Play services' error: services missing. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {}
