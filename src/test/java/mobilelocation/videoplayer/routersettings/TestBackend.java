/*
 * Used by tests that need network answers. start serves files under stubs/backend and rewrites the
 * static AppConfig URLs; waitFor drives the main looper until the asynchronous answers arrive.
 */
package mobilelocation.videoplayer.routersettings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

/** Starts the backend replacement on a free loopback port and points AppConfig at it. */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        // Port 0 lets the system choose, so every base URL is built from url(). The caller must
        // stop the returned server, and AppConfig keeps these URLs until the next start.
        BackendServer server = BackendServer.start(0, Path.of("stubs/backend"));
        AppConfig.baseUrl = server.url() + "/dj/service";
        AppConfig.imageBaseUrl = server.url() + "/dj/images";
        AppConfig.bannerBaseUrl = server.url() + "/dj/images/";
        return server;
    }

    /** Runs the main looper until the condition holds; Volley and Glide answer on it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        // At most 500 rounds of 20 ms, about ten seconds. The condition is tested before each
        // idle, and met keeps its last result for the assertion.
        for (int i = 0; i < 500 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", met);
    }
}
