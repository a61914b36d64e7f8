/*
 * Tests the ads library the way this app joins it: a loopback HTTP server serves the config, the
 * test sets the config addresses and calls ShowAds, then runs the main looper until Ads.ON reports
 * the networks loaded. The checks cover which networks the config yields and how Ads.counter moves
 * from one to the next. They also cover the switch to the backup address after a failed fetch, and
 * the consent form that decides whether ad requests are personalised.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.nortazo.R;
import com.nortazo.ads.Ads;
import com.nortazo.ads.util.AdsNetwork;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private HttpServer server;
    private Activity activity;
    private FrameLayout container;
    private ConsentInformation consent;

    @Before
    public void setUp() throws Exception {
        // Ads holds its state in static fields, so each test clears them first.
        TestSupport.resetAds();
        // Port 0 lets the system pick a free port.
        server = TestSupport.serveConfig(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The consent status stored here decides whether the consent form appears before ads load.
        consent = ConsentInformation.getInstance(activity);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Joins the library as MainActivity does: the config addresses, then ShowAds. */
    private void showAds(String dataUrl, String backUrl) throws Exception {
        Ads.setDataUrl(dataUrl);
        Ads.setBackUrl(backUrl);
        new Ads(activity, container).ShowAds();
        TestSupport.idleUntil(() -> Ads.ON);
    }

    @Test
    public void configKeepsThisAppsEnabledNetworksInOrderAndRotates() throws Exception {
        // A stored choice skips the consent form, so the first banner is placed at once.
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        showAds(TestSupport.configUrl(server), null);

        List<String> networks = new ArrayList<>();
        for (Object network : Ads.AdsNet) networks.add(network.getClass().getSimpleName());
        assertEquals(List.of("Admob", "Unity", "StarApp"), networks);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The Admob network has loaded an interstitial as well as its banner.
        assertNotNull(((AdsNetwork.Admob) Ads.AdsNet.get(0)).mInterstitialAd);

        Ads ads = new Ads(activity, container);
        assertTrue(ads.ShowInterstitial());
        // Showing an interstitial advances the counter from 0 to 1, the second network.
        assertEquals(1, Ads.counter);
        ads.ShowAds();
        assertEquals(1, container.getChildCount());
        // The next ShowAds uses the network at the counter, and its banner replaces the first one
        // rather than being added beside it.
        assertTrue(container.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void failedFetchRetriesOnTheBackupAddress() throws Exception {
        HttpServer closed = TestSupport.serveConfig(0);
        // Stopping the server frees its port, so the first fetch fails and only the backup address
        // can supply the config.
        closed.stop(0);
        showAds(TestSupport.configUrl(closed), TestSupport.configUrl(server));
        assertEquals(3, Ads.AdsNet.size());
    }

    @Test
    public void consentFormShowsWithNoStoredChoiceAndStoresTheAnswer() throws Exception {
        // This test stores no consent status, so the form opens and no banner is placed until the
        // form is answered.
        showAds(TestSupport.configUrl(server), null);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals(0, container.getChildCount());

        // These ids belong to the library's resources, not the app's.
        form.findViewById(R.id.morebtn).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_link), privacy.getDataString());

        form.findViewById(R.id.desagree).performClick();
        assertFalse(form.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
        AdView banner = (AdView) container.getChildAt(0);
        // Declining marks the AdMob request as non-personalised, with the npa extra set to "1".
        assertEquals("1", banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        ((AdsNetwork.Admob) Ads.AdsNet.get(0)).showgdrp(container);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
        // Agreeing places a new banner, taken here as the last child, and its request carries no
        // AdMob extras.
        AdView personal = (AdView) container.getChildAt(container.getChildCount() - 1);
        assertEquals(null, personal.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
