package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit (a crash-reporting service, not rebuilt here).
 */
public class Crashlytics {
}
