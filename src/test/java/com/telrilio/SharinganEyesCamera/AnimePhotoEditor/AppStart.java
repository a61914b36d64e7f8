/*
 * Serves the config on the fixed port 8765 rather than a free one, because the app takes its
 * config address from its settings and not from the test. After launching, it idles the main
 * looper for 3 seconds, past the splash delay, and starts whatever activity the splash asked for;
 * if none was asked for, it reports the splash. Each snapshot idles the looper first so pending
 * layout and drawing are done before the decor view is drawn into a bitmap.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nortazo.ads.Ads;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README, not a test: it serves the ads config of stubs/ on loopback where
 * the settings point, launches the app through its launcher intent under Robolectric, lets the splash
 * hand over, writes a PNG of each screen under target/ and prints the activity it ended on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = TestSupport.serveConfig(8765);
        try {
            Activity activity = TestSupport.launch();
            snapshot(activity, "splash");
            // Longer than the 2 second splash delay.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = TestSupport.start(next);
                // Waits for the ads config to arrive before the main screen is captured.
                TestSupport.idleUntil(() -> Ads.ON);
                snapshot(activity, "main");
            }
            System.out.println("Ended on " + activity.getClass().getName());
        } finally {
            // Stopped even when the launch fails, so the port is free for the next run.
            server.stop(0);
        }
    }

    private static void snapshot(Activity activity, String name) throws Exception {
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream cannot be opened.
        String path = "target/screen-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + ": " + path);
    }
}
