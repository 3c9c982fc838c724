/*
 * Starts the app's launcher activity as Android would, against TestBackend. It waits for the app
 * grid to fill, lets image loading settle, then writes the decor view to target/app-start.png.
 */
package mobilelocation.videoplayer.routersettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not part of the default test run; asserts nothing): the app as Android starts it,
 * against the backend replacement, with a screenshot of its first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest's launch intent, so the activity built below
        // is whichever one that names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Sticky, so the receiver registered on resume gets it at once and starts the fetch.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = activity.findViewById(R.id.rvApplist);
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Icons arrive through Glide and fade in on the looper's clock.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the icons' cross-fade, which ends on a later one.
        screen.draw(new Canvas(bitmap));
        // Moves the clock past the fade, so the second draw overwrites the bitmap with the settled
        // icons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        File file = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launch.getComponent().getClassName() + "; screenshot: " + file);
    }
}
