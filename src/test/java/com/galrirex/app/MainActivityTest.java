/*
 * Runs MainActivity under Robolectric against a local AdsServer that lists the given network
 * names, then waits for the views that the chosen ad type should fill. Every AdsServer binds port
 * 80 on loopback, so launch stops any earlier server first, and stopServer frees the port after
 * each test. waitFor drives the main looper, where the stub ads post their load answers, and fails
 * after ten seconds.
 */
package com.galrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adsserver.AdsServer;
import com.facebook.ads.AdSize;
import com.galrirex.app.classes.AdManager;
import com.google.android.gms.ads.AdView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each ad job, from the app's start, against the ads server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Server of the latest launch; null until the first one.
     */
    private AdsServer server;

    @After
    public void stopServer() {
        // Null when the test never launched anything.
        if (server != null) server.stop();
    }

    private MainActivity launch(String type, String... names) throws Exception {
        // A second launch in one test needs the port the first server holds.
        stopServer();
        server = new AdsServer(names);
        // A null type leaves the extra out, so MainActivity falls back to its default type.
        Intent intent = type == null ? new Intent() : new Intent().putExtra("type", type);
        // setup() takes the activity through create and resume, so onCreate's ad wiring has run on
        // return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails the test once the deadline passes while the condition is still false.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // Delivers whatever is queued on the main looper, such as the stub ads' posted
            // answers; the sleep paces the polling at about 20 ms.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The layout's first child, once it has one that has loaded. */
    private static View loaded(View layout) throws InterruptedException {
        // Waits only for a child to exist; the visibility check after it is immediate.
        waitFor(() -> ((ViewGroup) layout).getChildCount() > 0);
        View child = ((ViewGroup) layout).getChildAt(0);
        assertEquals(View.VISIBLE, child.getVisibility());
        return child;
    }

    private static CharSequence text(View layout, int id) {
        return ((TextView) layout.findViewById(id)).getText();
    }

    @Test
    public void nativeAdShowsInThePanel() throws Exception {
        MainActivity activity = launch(null, "facebook");
        View ad = loaded(activity.findViewById(R.id.facebook_native));
        // The stub native ad's title is its placement id, so this shows which id the Facebook
        // native ad was built with; the other two texts are the stub's fixed ones.
        assertEquals("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID", text(ad, R.id._title));
        assertEquals("Sponsored", text(ad, R.id._channel));
        assertEquals("Install", text(ad, R.id._download));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_panel).getVisibility());

        // A fresh server now lists only AdMob.
        activity = launch("native", "admob");
        loaded(activity.findViewById(R.id.admob_native));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.admob_native).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_panel).getVisibility());
    }

    @Test
    public void bannerShows() throws Exception {
        View admob = launch("banner", "admob").findViewById(R.id.admob_banner);
        loaded(admob);
        assertEquals(View.VISIBLE, admob.getVisibility());
        // The outer loaded waits for the view the layout receives, the inner one for the box the
        // stub ad view adds to itself once loaded.
        loaded(loaded(launch("banner", "facebook").findViewById(R.id.facebook_banner)));
    }

    @Test
    public void interstitialShowsItsDialog() throws Exception {
        // Each pair holds a server name and the text the stub dialog's message starts with.
        for (String[] network : new String[][]{{"admob", "AdMob"}, {"facebook", "Audience Network"}}) {
            launch("interstitial", network[0]);
            // getLatestDialog can still be the previous round's dismissed dialog, so isShowing is
            // checked too.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith(network[1]));
            // Dismissed so the next round waits for a newly shown dialog.
            dialog.dismiss();
        }
    }

    @Test
    public void failedNetworkIsHiddenForTheNextOne() throws Exception {
        // The server lists AdMob first, then Facebook.
        MainActivity activity = launch("banner", "admob", "facebook");
        // Set up as MainActivity does, less the AdMob banner's ad unit.
        AdManager ads = new AdManager(activity, activity, activity.findViewById(R.id.ad_panel));
        ads.setType("banner");
        ads.Facebook_ID_Banner = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        // No ad unit id is set on this banner, so the stub AdMob load answers with no fill.
        AdView admob = new AdView(activity, null);
        RelativeLayout facebook = new RelativeLayout(activity);
        ads.setAdmob(admob, activity.findViewById(R.id.admob_native));
        ads.setFacebook(facebook, activity.findViewById(R.id.facebook_native), AdSize.BANNER_HEIGHT_50);

        loaded(loaded(facebook));
        assertEquals(View.GONE, admob.getVisibility());

        // The rotation's next banner call replaces the Facebook view instead of adding one.
        ads.setBanner();
        // Runs the posted load answers before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, facebook.getChildCount());
    }

    @Test
    public void emptyListHidesThePanel() throws Exception {
        // With no names the server answers an empty item list.
        View panel = launch(null).findViewById(R.id.ad_panel);
        waitFor(() -> panel.getVisibility() == View.GONE);
    }

}
