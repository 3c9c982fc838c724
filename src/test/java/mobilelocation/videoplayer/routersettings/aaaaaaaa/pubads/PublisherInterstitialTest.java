/*
 * Robolectric tests of PublisherInterstitial as Start on SplashActivity brings it up. They cover
 * the ad's texts and images, its survival across recreate, its buttons, and Start with no
 * publisher ads. showFromSplash taps Start until the loaded ad is started after the password
 * screen, then builds the ad activity directly.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import mobilelocation.videoplayer.routersettings.PasswordActivity;
import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.TestBackend;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.activities.SplashActivity;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PublisherInterstitialTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps Start on the splash and gives the classes of the activities it started, in order. */
    private static List<String> tapStart(SplashActivity splash) {
        splash.findViewById(R.id.btnStart).performClick();
        List<String> started = new ArrayList<>();
        ShadowActivity shadow = shadowOf(splash);
        // getNextStartedActivity returns the latest start first, so inserting at index 0 restores
        // the order in which they were started.
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            started.add(0, intent.getComponent().getClassName());
        }
        return started;
    }

    /** Taps Start until the publisher ad, once loaded, shows over the password screen. */
    private static PublisherInterstitial showFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AtomicReference<List<String>> started = new AtomicReference<>();
        // Each poll taps Start again and keeps that tap's list. Before the ad loads, a tap starts
        // only the password screen, so polling ends on the first tap that also starts the ad.
        TestBackend.waitFor(() -> started.updateAndGet(before -> tapStart(splash)).size() > 1);
        assertEquals(List.of(PasswordActivity.class.getName(), PublisherInterstitial.class.getName()), started.get());
        // It shows once.
        assertEquals(List.of(PasswordActivity.class.getName()), tapStart(splash));
        // Built from a new intent; the checks below rely on it still showing the ad loaded through
        // the splash.
        return Robolectric.buildActivity(PublisherInterstitial.class).setup().get();
    }

    private static int bitmapWidth(PublisherInterstitial ad, int id) {
        return ((BitmapDrawable) ((ImageView) ad.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    private static String text(PublisherInterstitial ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsALoadedPublisherAd() throws Exception {
        PublisherInterstitial ad = showFromSplash();
        assertTrue(text(ad, R.id.txtAdsAppName).startsWith("Video Player Max"));
        assertEquals("Plays every video format", text(ad, R.id.txtAdsDescription));
        // The banner and icon are checked by bitmap width: 320 and 64 are the widths the served
        // images must have.
        assertEquals(320, bitmapWidth(ad, R.id.ivAdsBanner));
        assertEquals(64, bitmapWidth(ad, R.id.ivAdsIcon));
    }

    @Test
    public void rotationKeepsTheAd() throws Exception {
        showFromSplash();
        ActivityController<PublisherInterstitial> controller = Robolectric.buildActivity(PublisherInterstitial.class).setup();
        // recreate runs the teardown and rebuild a rotation causes; text and banner must come back
        // without a new fetch.
        controller.recreate();
        PublisherInterstitial ad = controller.get();
        assertEquals("Plays every video format", text(ad, R.id.txtAdsDescription));
        assertEquals(320, bitmapWidth(ad, R.id.ivAdsBanner));
    }

    @Test
    public void installInfoPolicyAndClose() throws Exception {
        PublisherInterstitial ad = showFromSplash();
        ShadowActivity shadow = shadowOf(ad);
        // Install opens the ad's store link.
        ad.findViewById(R.id.txtAdsInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.video.player",
                shadow.getNextStartedActivity().getDataString());

        View policy = ad.findViewById(R.id.txtAdsPolicy);
        // The info icon toggles the policy link, which opens the policy URL while it is shown.
        ad.findViewById(R.id.ivAdsInfo).performClick();
        assertEquals(View.VISIBLE, policy.getVisibility());
        policy.performClick();
        assertEquals("http://policy.example/", shadow.getNextStartedActivity().getDataString());
        ad.findViewById(R.id.ivAdsInfo).performClick();
        assertEquals(View.GONE, policy.getVisibility());

        ad.findViewById(R.id.ivAdsClose).performClick();
        // A fresh instance after closing has an empty description, so closing drops the shown ad;
        // back on it then just finishes.
        assertTrue(ad.isFinishing());
        PublisherInterstitial reset = Robolectric.buildActivity(PublisherInterstitial.class).setup().get();
        assertEquals("", text(reset, R.id.txtAdsDescription));
        reset.onBackPressed();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void withNoPublisherAdsStartOpensOnlyThePasswordScreen() throws Exception {
        String path = AppConfig.pubAdsPath;
        // pubAdsPath is static, so the finally block restores it for later tests in the same
        // process.
        AppConfig.pubAdsPath = "/app_link/no_such_ads/";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Waits until the status-false reply is stored under ads_json, so the tap comes after
            // the ads answer and finds nothing loaded.
            TestBackend.waitFor(() -> AppConfig.getPref(splash, "ads_json").contains("false"));
            assertEquals(List.of(PasswordActivity.class.getName()), tapStart(splash));
        } finally {
            AppConfig.pubAdsPath = path;
        }
    }
}
