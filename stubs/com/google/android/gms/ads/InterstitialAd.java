// Stand-in for the AdMob SDK (an ad service, not rebuilt here).
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private final StandIn ad = new StandIn();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        ad.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ad.load(() -> loaded = true);
    }

    /**
     * Unlike the real SDK's full-screen ad, this stub shows an AlertDialog.
     */
    public void show() {
        if (loaded) new AlertDialog.Builder(context).setMessage("AdMob interstitial " + ad.adUnitId).show();
    }

}
