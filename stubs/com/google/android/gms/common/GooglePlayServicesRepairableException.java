/* Stand-in for Google Play services' error: services need repair. */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {}
