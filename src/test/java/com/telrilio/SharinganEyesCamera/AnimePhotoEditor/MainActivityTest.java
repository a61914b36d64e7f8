/*
 * Clicks the main screen's buttons and plays back the results that a picker or camera app would
 * deliver. It then checks which activity was started next and which path was left in
 * MainActivity.selectedImagePath.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
    }

    @Test
    public void galleryPickOpensTheEditorWithACopyOfThePhoto() throws Exception {
        // The file the picker hands back: a 40 by 30 opaque blue JPEG.
        File photo = TestSupport.photo(40, 30, 0xFF0000FF, null);
        main.binding.imgGallery.performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());

        // A cancelled result carries no data and must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The picker launch is still the latest plain start on record, so the cancelled result
        // started no editor.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());

        main.binding.imgGallery.performClick();
        // A file URI is enough for the content resolver to read the picked photo.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertEquals(ChangerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The editor gets a copy inside the app's files directory, byte for byte the same as the
        // picked file, not the picked file itself.
        assertTrue(MainActivity.selectedImagePath.startsWith(main.getFilesDir().getPath()));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(MainActivity.selectedImagePath).toPath())));
    }

    @Test
    public void cameraPhotoOpensTheEditor() throws Exception {
        main.binding.imgCamera.performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera gets a FileProvider URI under the package's ".provider" authority.
        assertEquals(main.getPackageName() + ".provider", output.getAuthority());

        // Writing into photoFile does what the camera app would do, since the activity expects the
        // shot to be in that file already.
        Files.write(main.photoFile.toPath(), Files.readAllBytes(TestSupport.photo(40, 30, 0xFFFF0000, null).toPath()));
        // The camera result carries no data, because the TAKE_PHOTO branch needs only photoFile.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(ChangerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Unlike a gallery pick, the camera file goes to the editor as it is, with no copy.
        assertEquals(main.photoFile.getAbsolutePath(), MainActivity.selectedImagePath);
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        main.binding.morebtn.performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Opens the more-apps link from the app's strings.
        assertEquals(main.getString(R.string.more_apps_link), store.getDataString());
    }

    @Test
    public void consentButtonShowsTheFormAgainToChangeTheChoice() throws Exception {
        ConsentInformation consent = ConsentInformation.getInstance(main);
        // A stored choice lets the ads load without the form, so the form seen below comes from
        // the button.
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        // With ads on and the Admob network first in the rotation, the button's condition holds.
        TestSupport.showAdsFromConfig(main.ads);

        main.binding.BtnGdpr.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Declining in the reopened form replaces the stored choice.
        form.findViewById(R.id.desagree).performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
    }
}
