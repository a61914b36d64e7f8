/*
 * Starts the app from its launcher intent and checks that the splash, once its delay has passed,
 * starts MainActivity and finishes itself.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherIntentLeadsToMainActivity() throws Exception {
        Activity splash = TestSupport.launch();

        // Three seconds covers the 2 second splash delay, so the posted handover has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
