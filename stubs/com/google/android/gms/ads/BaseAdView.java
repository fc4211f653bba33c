// Stand-in for the AdMob SDK (an ad service, not rebuilt here): what its two ad views share.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {

    private final StandIn ad = new StandIn();

    BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        ad.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    /** A loaded ad view shows a plain solid box naming the network and the ad unit. */
    public void loadAd(AdRequest request) {
        ad.load(() -> {
            TextView box = new TextView(getContext());
            box.setText("AdMob " + ad.adUnitId);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
            removeAllViews();
            addView(box);
        });
    }

}
