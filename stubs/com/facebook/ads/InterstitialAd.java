// Stand-in for Facebook Audience Network (an ad service, not rebuilt here).
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd implements Ad {

    private final Context context;
    private final StandIn ad;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        ad = new StandIn(this, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.load(() -> loaded = true);
    }

    /**
     * Unlike the real SDK's full-screen ad, this stub shows an AlertDialog.
     */
    public void show() {
        if (loaded) new AlertDialog.Builder(context).setMessage("Audience Network interstitial " + ad.placementId).show();
    }

}
