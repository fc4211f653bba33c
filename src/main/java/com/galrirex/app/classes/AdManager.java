/*
 * Shows one ad at a time from AdMob or Facebook Audience Network, picking the network from an
 * ordered list of names fetched as JSON when the manager is built. The response fills Ad, then
 * setBanner, setNative or setInterstitial (chosen by AdType) reads Ad[AdOrder] and calls the
 * matching network loader. Every loader's failure callback calls setOrder and then the same set
 * method again, so a failed request moves on to the next name in the cycle. setType must be called
 * before the response arrives, and setAdmob or setFacebook must be called before banner or native
 * loads that use their views.
 */
package com.galrirex.app.classes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galrirex.app.R;
import com.galrirex.app.view.ripple.RipplePanel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    public Context context;
    public Activity activity;
    /**
     * Panel that holds the ad views: hidden when the server list is empty, made visible when a
     * native ad loads.
     */
    public RipplePanel AdPanel;

    /*--Order, Count and Type--*/

    public int AdOrder = 0, AdCount = 2, AdTotal;
    /**
     * Selects which set method the JSON callback runs: "banner", "native" or "interstitial"; any
     * other value requests nothing.
     */
    public String AdType;
    /**
     * Network names in server order, indexed by AdOrder; it stays null until a non-empty response
     * has been parsed.
     */
    public String[] Ad;

    /*--AdMob--*/

    public String Admob_ID_Api = "ca-app-pub-0000000000000000~0000000000";

    public String Admob_ID_Banner;
    public AdView Admob_AdView;

    public String Admob_ID_Native;
    public NativeExpressAdView Admob_NativeExpressAdView;
    public NativeAd Admob_NativeAd;

    public String Admob_ID_Interstitial = "ca-app-pub-0000000000000000/0000000000";
    public InterstitialAd Admob_InterstitialAd;

    /**
     * Rebuilt by each AdMob loader before its load, so it holds only the latest request.
     */
    public AdRequest Admob_AdRequest;
    public AdListener Admob_AdListener;

    /*--Facebook--*/

    public RelativeLayout Facebook_NativeAdLayout;
    public RelativeLayout Facebook_Container;
    public AdChoicesView Facebook_AdChoicesView;
    public com.facebook.ads.NativeAd Facebook_NativeAd;

    public String Facebook_ID_Banner;
    public RelativeLayout Facebook_RelativeLayout;
    public AdSize Facebook_AdSize;
    public com.facebook.ads.AdView Facebook_AdView;

    public String Facebook_ID_Interstitial = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public com.facebook.ads.InterstitialAd Facebook_InterstitialAd;
    public String Facebook_ID_Native = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";

    /**
     * Advertisements
     *
     * Advertisements from AdMob (google) and AudienceNetwork (facebook).
     *
     */

    public AdManager(Context context, Activity activity, RipplePanel AdPanel){

        this.context = context;
        this.activity = activity;
        this.AdPanel = AdPanel;

        // The request is asynchronous, so the constructor returns before Ad is filled and the
        // first ad is requested from the callback.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://api.example/ads/", new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {

                    JSONArray jsonArray = response.getJSONArray("items");
                    // AdTotal bounds the order cycle in setOrder and hasSupportedAd.
                    AdTotal = jsonArray.length();

                    if( AdTotal > 0 ) {

                        // Ad is only created for a non-empty list, so the set methods are never
                        // reached from here with a null array.
                        Ad = new String[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Each item contributes only its "name" string, which the set methods
                            // compare against "admob" and "facebook".
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            /*--Facebook & Google--*/

                            Ad[i] = jsonObject.getString("name");

                        }

                        /**
                         * AD Type
                         *
                         * Check the type of advertisement to be shown from AdType.
                         */

                        switch ( AdType ) {

                            // AdType is read only at this point, so a type set after the response
                            // arrives has no effect on this first request.
                            case "banner": setBanner(); break;

                            case "native": setNative(); break;

                            case "interstitial": setInterstitial(); break;

                            default: break;

                        }

                    }else if( AdPanel != null ) {

                        // The null check lets callers pass no panel; an empty list then hides
                        // nothing.
                        AdPanel.setVisibility(View.GONE);

                    }

                } catch (JSONException e) {

                    // A missing "items" array or "name" field ends parsing here, so no ad is
                    // requested.
                    e.printStackTrace();

                }

            }
        });

    }

    /*--Set Ad order--*/

    public void setOrder(){

        // Cycles AdOrder through indices 0 to min(AdCount, AdTotal - 1). With AdCount 2 and
        // AdTotal 5 it goes 0, 1, 2, 0; with AdTotal 2 it goes 0, 1, 0; with AdTotal 1 it stays at
        // 0.
        if(AdOrder != AdCount && AdOrder < AdTotal - 1)AdOrder++;else AdOrder=0;

    }

    /*--Set Ad type--*/

    public void setType(String AdType){

        this.AdType = AdType;

    }

    /*--Check that the order cycle holds a known network--*/

    private boolean hasSupportedAd(){

        // Scans the same index range that setOrder cycles through, so a true result means the
        // retry loop in the set methods will reach a known network.
        int last = Math.min(AdCount, AdTotal - 1);

        for (int i = 0; i <= last && i < Ad.length; i++) {
            // Names are compared with equals on the literal, so a null entry is skipped rather
            // than throwing.
            if ("admob".equals(Ad[i]) || "facebook".equals(Ad[i])) return true;
        }

        return false;

    }

    /*--Set banner--*/

    public void setBanner(){

        switch ( Ad[AdOrder] ) {

            case "admob": getAdmobBanner(); break;

            case "facebook": getFacebookBanner(); break;

            // An unknown name advances to the next index and retries; without the hasSupportedAd
            // check, a cycle holding no "admob" or "facebook" entry would recurse forever.
            default: if (hasSupportedAd()) { setOrder(); setBanner(); } break;

        }

    }

    /*--Set native--*/

    public void setNative(){

        switch ( Ad[AdOrder] ) {

            case "admob": getAdmobNativeExpress(); break;

            case "facebook": getFacebookNative(); break;

            // Same skip-unknown-name rule as setBanner, applied to native ads.
            default: if (hasSupportedAd()) { setOrder(); setNative(); } break;

        }

    }

    /*--Set interstitial--*/

    public void setInterstitial(){

        switch ( Ad[AdOrder] ) {

            case "admob": getAdmobInterstitial(); break;

            case "facebook": getFacebookInterstitial(); break;

            // Same skip-unknown-name rule as setBanner, applied to interstitials.
            default: if (hasSupportedAd()) { setOrder(); setInterstitial(); } break;

        }

    }

    /**
     * AdMob
     */

    public void setAdmob(AdView Admob_AdView, NativeExpressAdView Admob_NativeExpressAdView) {

        // Initializes the AdMob SDK with the app ID and stores the views that getAdmobBanner and
        // getAdmobNativeExpress load into.
        MobileAds.initialize(context, Admob_ID_Api);

        this.Admob_NativeExpressAdView=Admob_NativeExpressAdView;
        this.Admob_AdView = Admob_AdView;

    }

    public void getAdmobBanner(){

        Admob_AdRequest = new AdRequest.Builder().build();

        Admob_AdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);

                // Hiding the failed view before rotating keeps an empty banner slot from showing
                // while the next network loads.
                Admob_AdView.setVisibility(View.GONE);

                // setOrder runs before setBanner so the retry uses the next name instead of
                // requesting the same network again.
                setOrder();
                setBanner();

            }
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();

                Admob_AdView.setVisibility(View.VISIBLE);

            }
        });

        Admob_AdView.loadAd(Admob_AdRequest);

    }

    public void getAdmobNativeExpress(){

        Admob_AdRequest = new AdRequest.Builder().build();

        Admob_NativeExpressAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);

                Admob_NativeExpressAdView.setVisibility(View.GONE);

                setOrder();
                setNative();

            }
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();

                Admob_NativeExpressAdView.setVisibility(View.VISIBLE);
                // The panel is shown only once content exists, because it may have been hidden for
                // an empty list.
                AdPanel.setVisibility(View.VISIBLE);

            }

        });

        Admob_NativeExpressAdView.loadAd(Admob_AdRequest);

    }

    public void getAdmobInterstitial(){

        Admob_AdRequest = new AdRequest.Builder().build();

        // A new InterstitialAd is created on each call, so every attempt uses a fresh instance
        // with the configured unit ID.
        Admob_InterstitialAd = new InterstitialAd(context);

        Admob_InterstitialAd.setAdUnitId(Admob_ID_Interstitial);

        Admob_InterstitialAd.loadAd(Admob_AdRequest);

        Admob_InterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                setOrder();
                setInterstitial();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The interstitial is shown as soon as it loads, with no separate display step for
                // the caller.
                Admob_InterstitialAd.show();

            }

        });

    }

    /*---Facebook---*/

    public void setFacebook(RelativeLayout Facebook_RelativeLayout, RelativeLayout Facebook_Container, AdSize Facebook_AdSize){

        // Stores the banner parent, the native container and the banner size; getFacebookBanner
        // and getFacebookNative use them.
        this.Facebook_RelativeLayout = Facebook_RelativeLayout;
        this.Facebook_Container = Facebook_Container;
        this.Facebook_AdSize = Facebook_AdSize;

    }

    public void getFacebookBanner(){

        // The AdView of the previous call is removed and destroyed, so the layout holds one.
        if (Facebook_AdView != null) {
            Facebook_RelativeLayout.removeView(Facebook_AdView);
            Facebook_AdView.destroy();
        }

        // A fresh AdView is built on each call because the AdSize and placement are fixed when it
        // is constructed.
        Facebook_AdView = new com.facebook.ads.AdView(context, Facebook_ID_Banner, Facebook_AdSize);

        Facebook_RelativeLayout.addView(Facebook_AdView);

        Facebook_AdView.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {

                // On error the banner is hidden and the rotation moves to the next network, as in
                // the AdMob banner.
                Facebook_AdView.setVisibility(View.GONE);

                setOrder();
                setBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                Facebook_AdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });

        Facebook_AdView.loadAd();

    }

    public void getFacebookNative(){

        // Each call replaces Facebook_NativeAd, which onAdLoaded compares against to detect
        // callbacks from an earlier request.
        Facebook_NativeAd = new com.facebook.ads.NativeAd(activity, Facebook_ID_Native);

        Facebook_NativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {

                Facebook_Container.setVisibility(View.GONE);

                setOrder();
                setNative();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // A loaded ad that is not the current instance comes from a replaced request, so
                // its content is not bound and the rotation advances instead.
                if ( ad != Facebook_NativeAd ) {
                    setOrder();
                    setNative();
                    return;
                }

                Facebook_Container.setVisibility(View.VISIBLE);
                AdPanel.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(context);

                /*--Inflate the FB native ad layout--*/

                Facebook_NativeAdLayout = (RelativeLayout) inflater.inflate(R.layout.view_native_ad_facebook_big, Facebook_Container, false);

                // The layout is inflated with attachToRoot false and then added here, so the cast
                // to RelativeLayout applies to the inflated root, not the container.
                Facebook_Container.addView(Facebook_NativeAdLayout);

                // The view IDs must exist in view_native_ad_facebook_big, or these lookups return
                // null and the setText calls below fail.
                ImageView nativeAdIcon = Facebook_NativeAdLayout.findViewById(R.id._picture);
                ImageView nativeAdChoiseIcon = Facebook_NativeAdLayout.findViewById(R.id._icon);
                ImageView nativeAdCover = Facebook_NativeAdLayout.findViewById(R.id._cover);

                TextView nativeAdTitle = Facebook_NativeAdLayout.findViewById(R.id._title);
                TextView nativeAdSocialContext = Facebook_NativeAdLayout.findViewById(R.id._channel);
                Button nativeAdCallToAction = Facebook_NativeAdLayout.findViewById(R.id._download);

                // Text and images come from the loaded NativeAd, so they are only read after
                // onAdLoaded confirms the instance.
                nativeAdSocialContext.setText(Facebook_NativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(Facebook_NativeAd.getAdCallToAction());
                nativeAdTitle.setText(Facebook_NativeAd.getAdTitle());

                com.facebook.ads.NativeAd.Image adIcon = Facebook_NativeAd.getAdIcon();
                com.facebook.ads.NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                com.facebook.ads.NativeAd.Image adCoverImage = Facebook_NativeAd.getAdCoverImage();
                com.facebook.ads.NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdCover);

                com.facebook.ads.NativeAd.Image adChoiseIcon = Facebook_NativeAd.getAdChoicesIcon();
                com.facebook.ads.NativeAd.downloadAndDisplayImage(adChoiseIcon, nativeAdChoiseIcon);

                // Registering the inflated layout makes the whole layout handle clicks for this
                // ad.
                Facebook_NativeAd.registerViewForInteraction(Facebook_NativeAdLayout);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });

        Facebook_NativeAd.loadAd();

    }

    public void getFacebookInterstitial(){

        // Like the AdMob path, each attempt creates a new interstitial instance with the Facebook
        // placement ID.
        Facebook_InterstitialAd = new com.facebook.ads.InterstitialAd(context, Facebook_ID_Interstitial);

        Facebook_InterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A failed Facebook interstitial advances the order and retries through
                // setInterstitial, which may pick AdMob next.
                setOrder();
                setInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Shown immediately on load, matching the AdMob interstitial behaviour.
                Facebook_InterstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

        });

        Facebook_InterstitialAd.loadAd();

    }

}
