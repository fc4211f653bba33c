// Stand-in for Facebook Audience Network (an ad service, not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    private final StandIn ad;

    public NativeAd(Context context, String placementId) {
        ad = new StandIn(this, placementId);
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.load(() -> { });
    }

    public String getAdTitle() {
        return ad.placementId;
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image(Color.rgb(0x15, 0x65, 0xC0));
    }

    public Image getAdCoverImage() {
        return new Image(Color.rgb(0x90, 0xCA, 0xF9));
    }

    public Image getAdChoicesIcon() {
        return new Image(Color.GRAY);
    }

    /** Puts a plain solid drawable into the view: nothing is downloaded. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    /** A tap on the view counts as a click on the ad. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (ad.listener != null) ad.listener.onAdClicked(this);
        });
    }

    public static class Image {

        private final int color;

        Image(int color) {
            this.color = color;
        }

    }

}
