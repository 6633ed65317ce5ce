package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's interstitial (an ad service, not rebuilt here), named as its
 * callers name it: a() (loadAd) makes it ready, b() (isAdLoaded) tells so, c() (show) shows a plain
 * dialog for the ad, which then has to be loaded again.
 */
public class j {
    private final Context context;
    private boolean loaded;

    public j(Context context, String placementId) {
        this.context = context;
    }

    public void a() {
        loaded = true;
    }

    public boolean b() {
        return loaded;
    }

    public boolean c() {
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("Interstitial ad");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.show();
        return true;
    }
}
