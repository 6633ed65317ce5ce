package com.facebook.ads;

/**
 * Stand-in for Audience Network's banner sizes; c is the one the callers use.
 */
public class AdSize {
    public static final AdSize c = new AdSize();

    private AdSize() {
    }
}
