/*
 * Robolectric tests of SplashActivity's grid and its navigation. The grid is filled first from
 * TestBackend, then, with the server stopped and the network gone, from the JSON saved by the
 * first fetch. Each test starts the server and posts the sticky connectivity broadcast, so the
 * receiver registered on resume starts the fetch.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import mobilelocation.videoplayer.routersettings.PasswordActivity;
import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.TestBackend;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheFetchedListAndTheCachedOneOffline() throws Exception {
        SplashActivity online = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GridView grid = online.findViewById(R.id.rvApplist);
        // The adapter is set only by showApps, so its presence means a list was shown.
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Router Admin", ExitActivityTest.name(grid, 0));
        assertEquals("WiFi Analyzer", ExitActivityTest.name(grid, 1));
        assertTrue(AppConfig.getPref(online, "splash_json").contains("WiFi Analyzer"));

        // Both steps are needed: with no network, onNetworkChanged reads splash_json instead of
        // fetching, and the stopped server ensures nothing fresh can arrive.
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GridView cached = offline.findViewById(R.id.rvApplist);
        // The cached list is parsed during setup, so no wait is needed.
        assertEquals("WiFi Analyzer", ExitActivityTest.name(cached, 1));
    }

    @Test
    public void startOpensThePasswordScreenAndBackTheExitScreen() {
        server.stop(); // no publisher ad to show over the password screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(PasswordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Back starts ExitActivity with request 1020 and does not finish the splash. Only the
        // RESULT_OK passed through receiveResult does.
        splash.onBackPressed();
        ShadowActivity.IntentForResult exit = shadow.getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(1020, exit.requestCode);
        assertFalse(splash.isFinishing());
        shadow.receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }
}
