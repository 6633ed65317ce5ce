package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's interstitial (an ad service, not rebuilt here): loadAd() makes it
 * ready, isAdLoaded() tells so, show() shows a plain dialog for the ad, which then has to be loaded
 * again.
 */
public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("Interstitial ad");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.show();
        return true;
    }
}
