// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the rule every
// stand-in ad follows.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class StandIn {

    final Ad ad;
    final String placementId;
    AdListener listener;

    StandIn(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /** Answers on the main looper, never inside the call, to the listener set by then. */
    void load(Runnable display) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(ad, new AdError(1001, "No fill"));
                return;
            }
            display.run();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

}
