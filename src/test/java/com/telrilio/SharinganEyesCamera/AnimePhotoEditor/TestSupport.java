/*
 * Gives the tests one way to build inputs and drive the app: single-colour JPEG photos, activity
 * start-up from intents, the path through the main screen into the editor, and a loopback HTTP
 * server for the ads config. Because Ads keeps its state in static fields, tests call resetAds
 * before each run. They call idleUntil after ShowAds so the config can arrive on the main looper.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.nortazo.ads.Ads;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Shared by the tests and the start command: photos, the ads config server, the main looper. */
final class TestSupport {
    private TestSupport() {
    }

    static void resetAds() {
        // Clears every static field that an earlier ShowAds could have set, so ads start off.
        Ads.ON = false;
        Ads.AdsNet = null;
        Ads.counter = 0;
        Ads.next = null;
    }

    /** A JPEG of one colour; orientation is its EXIF orientation tag, or null for none. */
    static File photo(int width, int height, int color, String orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file name is fixed, so each call overwrites the previous photo, and a caller must be
        // done with one photo before making the next.
        File file = new File(RuntimeEnvironment.getApplication().getDir("photos", 0), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, which is why the tests compare colours with a tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            // The orientation tag is added to the written file afterwards and saved back into it.
            exif.saveAttributes();
        }
        return file;
    }

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, set up and shown. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Sets up the activity that the intent names, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, and a class missing from the class path throws
        // ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume as the system would, then returns the activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the editor the way a user does: the main screen, its gallery pick, then the photo. */
    static ChangerActivity openEditor(File photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gallery click leaves a pending result request for receiveResult to answer.
        main.binding.imgGallery.performClick();
        ShadowActivity shadow = shadowOf(main);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadow.getNextStartedActivity();
        // The editor is built from the very intent MainActivity started, after the copy has set
        // selectedImagePath.
        ChangerActivity activity = Robolectric.buildActivity(ChangerActivity.class, editor).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Serves the ads config of stubs/ on loopback at the given port (0: any free one). */
    static HttpServer serveConfig(int port) throws IOException {
        // Read once, relative to the working directory, which must contain stubs/; every request
        // gets the same bytes.
        byte[] json = Files.readAllBytes(Paths.get("stubs", "ads-config.json"));
        // Bound to loopback only; a backlog of 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads.json", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is known in advance, so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            // Closing the exchange ends the response.
            exchange.close();
        });
        server.start();
        return server;
    }

    static String configUrl(HttpServer server) {
        // The port comes from the bound server, so this also works when it was started on port 0.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ads.json";
    }

    /** Points Ads at a loopback copy of the config, runs the app's ShowAds and waits for the ads. */
    static void showAdsFromConfig(Ads ads) throws Exception {
        HttpServer server = serveConfig(0);
        try {
            Ads.setDataUrl(configUrl(server));
            // The server is needed only until the config arrives, and it is stopped once Ads.ON
            // holds or the wait fails.
            ads.ShowAds();
            idleUntil(() -> Ads.ON);
        } finally {
            server.stop(0);
        }
    }

    /** Runs the main looper until done holds, as Volley delivers there; fails after 5 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms each, which gives the 5 second limit.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the calling test if the condition never held.
        assertTrue(done.getAsBoolean());
    }
}
