/*
 * Runs TokenUploadTask against TestBackend. It checks that the server recorded the token under
 * AppConfig.appId and that the task kept status 200 and a reply whose status is true.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import mobilelocation.videoplayer.routersettings.TestBackend;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TokenUploadTaskTest {
    @Test
    public void postsTheTokenAndReadsTheReply() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            TokenUploadTask task = new TokenUploadTask(RuntimeEnvironment.getApplication());
            task.execute("device-token-1");
            // The task answers asynchronously, so jsonObject is polled rather than read right
            // after execute.
            TestBackend.waitFor(() -> task.jsonObject != null);
            assertEquals("device-token-1", server.token(AppConfig.appId));
            assertEquals(200, task.statusCode);
            assertTrue(task.jsonObject.getBoolean("status"));
        } finally {
            server.stop();
        }
    }
}
