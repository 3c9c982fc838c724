/*
 * Checks that AppListParser.fetchApps reports null entries through its callback, both for an
 * unknown list and when the server is down.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.parser;

import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import mobilelocation.videoplayer.routersettings.TestBackend;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.c.AppEntry;

@RunWith(RobolectricTestRunner.class)
public class AppListParserTest {
    /** The callback is the context the parser is given, as the activities are. */
    static class Receiver extends ContextWrapper implements AppListParser.AppListCallback {
        /**
         * called tells a delivered null apart from no callback yet. entries starts as an empty
         * list, so a null can only come from onAppsLoaded.
         */
        boolean called;
        ArrayList<AppEntry> entries = new ArrayList<>();

        Receiver() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onAppsLoaded(ArrayList<AppEntry> entries, boolean exit) {
            this.called = true;
            this.entries = entries;
        }
    }

    private static Receiver fetch(String path) throws Exception {
        Receiver receiver = new Receiver();
        new AppListParser().fetchApps(receiver, path, true);
        TestBackend.waitFor(() -> receiver.called);
        return receiver;
    }

    @Test
    public void answersNullOnStatusFalseOrAnUnreachableServer() throws Exception {
        BackendServer server = TestBackend.start();
        // An unknown list path gives null entries.
        assertNull(fetch("/app_link/no_such_list").entries);
        // With the server stopped, the known exit path also gives null, this time because the
        // connection fails.
        server.stop();
        assertNull(fetch(AppConfig.exitPath).entries);
    }
}
