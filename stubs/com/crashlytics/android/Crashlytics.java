// Stand-in for Crashlytics (crash reporting is a service not rebuilt here).
package com.crashlytics.android;

/**
 * Empty here; the SDK's class has static logging methods.
 */
public class Crashlytics {
}
