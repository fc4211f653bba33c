/*
 * Checks AdManager's rotation fields directly under Robolectric. setUp gives each test a fresh
 * manager with type "banner" and an AdMob banner that can load, and each test then sets AdOrder,
 * AdTotal or Ad itself before calling into it.
 */
package com.galrirex.app.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galrirex.app.view.ripple.RipplePanel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rotation rules that every ad job rests on. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AdManager ads;
    private AdView banner;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new AdManager(activity, activity, new RipplePanel(activity));
        ads.setType("banner");
        banner = new AdView(activity, null);
        // With an ad unit id set, the stub banner loads instead of failing with no fill.
        banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ads.setAdmob(banner, new NativeExpressAdView(activity, null));
    }

    private void assertOrders(int total, int... expected) {
        // Every run restarts at 0, so each expected value is the order after one more setOrder
        // call.
        ads.AdOrder = 0;
        ads.AdTotal = total;
        for (int order : expected) {
            ads.setOrder();
            assertEquals("AdTotal " + total, order, ads.AdOrder);
        }
    }

    @Test
    public void setOrderWrapsAfterAdCountOrTheLastEntry() {
        // The order wraps to 0 after 2 even when more entries exist, and after the last entry,
        // index AdTotal minus 1, when fewer do.
        assertOrders(5, 1, 2, 0);
        assertOrders(2, 1, 0);
        assertOrders(1, 0, 0);
    }

    @Test
    public void unknownNameIsSkippedForTheNextKnownOne() {
        ads.Ad = new String[]{"unknown", "admob"};
        ads.AdTotal = 2;
        // Hidden first, so VISIBLE afterwards shows the AdMob banner was reached and shown.
        banner.setVisibility(View.GONE);

        ads.setBanner();
        // Lets the stub's posted load answer arrive.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 1 holds "admob", so the unknown name at 0 was passed over.
        assertEquals(1, ads.AdOrder);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nothingIsRequestedWhenNoReachableNameIsKnown() {
        // AdCount 2 reaches indices 0 to 2 only, so the "admob" at 3 is never tried.
        ads.Ad = new String[]{"x", "y", "z", "admob"};
        ads.AdTotal = 4;

        // All three ad kinds are tried, so every path has to skip the unknown names.
        ads.setBanner();
        ads.setNative();
        ads.setInterstitial();

        assertEquals(0, ads.AdOrder);
        // Null fields mean no AdMob request or Facebook ad object was ever created.
        assertNull(ads.Admob_AdRequest);
        assertNull(ads.Facebook_NativeAd);
        assertNull(ads.Facebook_InterstitialAd);
    }

}
