/*
 * Wires the layout's ad views into an AdManager during onCreate. The type, the AdMob ad unit ids
 * and the Facebook banner id are set on the manager, and the view pairs are then handed over
 * through setAdmob and setFacebook.
 */
package com.galrirex.app;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.ads.AdSize;
import com.galrirex.app.classes.AdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

/** The app's start: shows the ad type that the launching Intent's extra "type" names. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The activity is passed twice, once for each of the manager's first two parameters, along
        // with the panel it hides and shows.
        AdManager adManager = new AdManager(this, this, findViewById(R.id.ad_panel));
        String type = getIntent().getStringExtra("type");
        // A missing extra gives null and falls back to "native"; an empty string is passed on as
        // it is.
        adManager.setType(type != null ? type : "native");

        AdView banner = findViewById(R.id.admob_banner);
        NativeExpressAdView nativeExpress = findViewById(R.id.admob_native);
        adManager.Admob_ID_Banner = "ca-app-pub-0000000000000000/0000000000";
        adManager.Admob_ID_Native = "ca-app-pub-0000000000000000/0000000000";
        // Each AdMob view gets its ad unit id here, before setAdmob receives the views.
        banner.setAdUnitId(adManager.Admob_ID_Banner);
        nativeExpress.setAdUnitId(adManager.Admob_ID_Native);
        // Only the Facebook banner id is assigned here; no native placement id is set in this
        // method.
        adManager.Facebook_ID_Banner = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

        adManager.setAdmob(banner, nativeExpress);
        adManager.setFacebook(findViewById(R.id.facebook_banner), findViewById(R.id.facebook_native), AdSize.BANNER_HEIGHT_50);
    }

}
