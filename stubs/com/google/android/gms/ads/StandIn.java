// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the rule every stand-in ad follows.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class StandIn {

    String adUnitId;
    AdListener listener;

    /** Answers on the main looper, never inside the call, to the listener set by then. */
    void load(Runnable display) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            display.run();
            if (listener != null) listener.onAdLoaded();
        });
    }

}
