// Stand-in for Facebook Audience Network (an ad service, not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    private final StandIn ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new StandIn(this, placementId);
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    /** A loaded banner shows a plain solid box naming the network and the placement. */
    public void loadAd() {
        ad.load(() -> {
            TextView box = new TextView(getContext());
            box.setText("Audience Network " + ad.placementId);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            addView(box);
        });
    }

    public void destroy() {
        removeAllViews();
    }

}
