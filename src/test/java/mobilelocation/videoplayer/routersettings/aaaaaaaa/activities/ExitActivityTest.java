/*
 * Robolectric tests of ExitActivity against TestBackend. They cover its grid of fetched or saved
 * apps and the links each opens, the panel buttons, and the exit dialog with or without a native
 * ad. setUp starts the server and posts the sticky connectivity broadcast; tearDown stops the
 * server.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.TestBackend;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Android hands the sticky connectivity broadcast to the receiver registered in onResume.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void goOffline() {
        // A null active network is what AppConfig's connectivity check reads as offline; it stays
        // so for the rest of the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The name a grid shows at the position, through its adapter. */
    static String name(GridView grid, int position) {
        // A null convertView makes the adapter build a fresh row, so the text comes from its data,
        // not from rows already on screen.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void gridShowsTheFetchedAppsAndOpensTheirLinks() throws Exception {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.rvApplist);
        // Waits for exactly the two entries the server returns for the exit list.
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Speed Test", name(grid, 0));
        assertEquals("Router Admin", name(grid, 1));
        // The fetch also stores the raw reply under exit_json, which the offline test relies on.
        assertTrue(AppConfig.getPref(activity, "exit_json").contains("Speed Test"));

        // A null view still reaches the grid's item listener, which starts a VIEW intent for entry
        // 1's link.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=example.router.admin", view.getDataString());

        goOffline();
        // Offline, the tap gives a toast and starts nothing.
        grid.performItemClick(null, 0, 0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheSavedList() {
        // A saved reply in the same shape the server sends. Offline, setup builds the grid from it
        // directly, so no wait is needed.
        AppConfig.savePref(context, "exit_json", "{\"status\":true,\"data\":[{\"application_name\":\"Saved App\","
                + "\"application_link\":\"https://example.org\",\"icon_link\":\"\"}]}");
        goOffline();
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.rvApplist);
        assertEquals("Saved App", name(grid, 0));
    }

    @Test
    public void panelButtons() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        View panel = activity.findViewById(R.id.exit_dialog);
        // No hides the panel and the first back shows it again. A second back while it is shown
        // does not finish the activity.
        activity.findViewById(R.id.btnNo).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Rate opens the store page as an https link, while the dialog's feedback below uses a
        // market: link.
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnHome).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesShowsTheInterstitialThenTheDialogWhoseExitFinishes() throws Exception {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Waits for the native ad, so the dialog opened by Yes has one to show.
        TestBackend.waitFor(() -> activity.nativeAd != null);
        activity.findViewById(R.id.btnYes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.exit_msg)).getText().toString().contains(activity.getString(R.string.app_name)));
        NativeContentAdView ad = dialog.findViewById(R.id.ncavAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(((TextView) ad.getHeadlineView()).getText().toString().contains(activity.getString(R.string.admob_native_advance)));

        dialog.findViewById(R.id.send_feedback).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Clicking the dialog's exit view closes it and finishes with RESULT_OK, the result
        // SplashActivity needs for request 1020.
        dialog.findViewById(R.id.exit_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogWithoutAnAdHidesItAndTakesThePlainBackground() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // A null ad gives the dialog without one: the ad view is GONE and the background is
        // a_shape_exit3.
        activity.showExitDialog(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ncavAd).getVisibility());
        assertEquals(R.drawable.a_shape_exit3,
                shadowOf(dialog.findViewById(R.id.ll_bg).getBackground()).getCreatedFromResId());
    }
}
