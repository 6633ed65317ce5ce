package com.facebook.ads;

/**
 * Stand-in for Audience Network's banner sizes; BANNER_HEIGHT_50 is the one the callers use.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
