/*
 * Drives ChangerActivity as a user reaches it, through the main screen's gallery pick of a
 * generated 200 by 100 photo, and checks what the editor shows, saves and starts. The picture
 * check draws the photoBg container, with the photo layer and any stickers stacked on it, into a
 * bitmap. It compares pixels with a tolerance, because the JPEG and the scaled drawing do not keep
 * exact colours. Saves and shares are caught at the content resolver, where the bytes written for
 * the first inserted image row are collected.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.nortazo.ads.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangerActivityTest {
    /**
     * Opaque blue, the colour that fills the photo.
     */
    private static final int PHOTO = 0xFF0000FF;
    private ChangerActivity editor;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // Ads are reset first so the editor starts with ads off, which the back-key tests rely on.
        editor = TestSupport.openEditor(TestSupport.photo(200, 100, PHOTO, null));
    }

    private static boolean near(int color, int expected) {
        // Each colour channel must be within 39 of the expected one and alpha must be fully
        // opaque, so a transparent pixel never matches: (10, 0, 230) is near opaque blue, with
        // differences of 10, 0 and 25.
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40 && Color.alpha(color) == 255;
    }

    private Bitmap picture() {
        // Idling first applies pending layout and redraw requests, such as those from a drag,
        // before drawing.
        shadowOf(getMainLooper()).idle();
        View photoBg = editor.changerBinding.photoBg;
        Bitmap bitmap = Bitmap.createBitmap(photoBg.getWidth(), photoBg.getHeight(), Bitmap.Config.ARGB_8888);
        photoBg.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void photoOpensScaledToTheScreenAndTurnedByItsExifOrientation() throws Exception {
        int screenWidth = editor.getWindowManager().getDefaultDisplay().getWidth();
        // The 200 by 100 photo is scaled to the screen width and keeps its 2:1 shape, so its
        // height is half the width.
        assertEquals(screenWidth, ChangerActivity.resizeimage.getWidth());
        assertEquals(screenWidth / 2, ChangerActivity.resizeimage.getHeight());
        // Only the photo layer exists before any sticker is added.
        assertEquals(1, editor.changerBinding.photoBg.getChildCount());
        Bitmap picture = picture();
        assertTrue(near(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), PHOTO));

        // EXIF orientation 6 is a quarter turn, so width and height swap; resizeimage is static
        // and now holds this second photo.
        TestSupport.openEditor(TestSupport.photo(200, 100, PHOTO, "6"));
        assertEquals(screenWidth / 2, ChangerActivity.resizeimage.getWidth());
        assertEquals(screenWidth, ChangerActivity.resizeimage.getHeight());
    }

    @Test
    public void stickerStripStacksAStickerThatADragMoves() {
        // The sticker button toggles the strip between visible and invisible.
        editor.changerBinding.btntatoo.performClick();
        assertEquals(View.VISIBLE, editor.changerBinding.ga.getVisibility());
        editor.changerBinding.btntatoo.performClick();
        assertEquals(View.INVISIBLE, editor.changerBinding.ga.getVisibility());
        // The strip lists three sticker drawables in this order.
        assertEquals(List.of(R.drawable.kl1, R.drawable.kl2, R.drawable.kl3), editor.face);
        assertEquals(3, editor.changerBinding.ga.getAdapter().getCount());

        editor.changerBinding.btntatoo.performClick();
        // Choosing the first sticker stacks a second layer on the photo and hides the strip again.
        editor.changerBinding.ga.performItemClick(null, 0, 0);
        assertEquals(2, editor.changerBinding.photoBg.getChildCount());
        assertEquals(View.INVISIBLE, editor.changerBinding.ga.getVisibility());
        Bitmap before = picture();
        int cx = before.getWidth() / 2, cy = before.getHeight() / 2;
        // The new sticker sits at the centre of the picture and covers the photo there.
        assertTrue(near(before.getPixel(cx, cy), 0xFFDC1414));

        View sticker = editor.changerBinding.photoBg.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, and the move of 80 px to the right should drag
        // the sticker by that much.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + 80, cy, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx + 80, cy, 0));
        Bitmap after = picture();
        // After the drag the photo shows at the centre again and the sticker appears 80 px to the
        // right.
        assertTrue(near(after.getPixel(cx, cy), PHOTO));
        assertTrue(near(after.getPixel(cx + 80, cy), 0xFFDC1414));
    }

    @Test
    public void undoRemovesTheTopStickerButNeverThePhoto() {
        // A sticker can be chosen from the strip even while the strip is hidden.
        editor.changerBinding.ga.performItemClick(null, 1, 1);
        editor.changerBinding.btnundo.performClick();
        assertEquals(1, editor.changerBinding.photoBg.getChildCount());
        // With only the photo left, undo leaves it in place.
        editor.changerBinding.btnundo.performClick();
        assertEquals(1, editor.changerBinding.photoBg.getChildCount());
    }

    private ByteArrayOutputStream catchSavedImage() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The first row inserted into the images collection is expected at id 1, and whatever the
        // editor writes to that URI lands in this buffer.
        shadowOf(editor.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        return png;
    }

    @Test
    public void saveWritesTheCroppedPictureIntoPicturesAndToasts() {
        ByteArrayOutputStream png = catchSavedImage();
        editor.changerBinding.btnsave.performClick();

        ContentValues values = shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // Saved under Pictures in a folder named after the app.
        assertEquals(Environment.DIRECTORY_PICTURES + "/" + editor.getString(R.string.app_name),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // The saved image has the size of the scaled photo, and its corner pixel is the photo's
        // colour, so no background around the photo is included.
        assertEquals(ChangerActivity.resizeimage.getWidth(), saved.getWidth());
        assertEquals(ChangerActivity.resizeimage.getHeight(), saved.getHeight());
        assertTrue(near(saved.getPixel(0, 0), PHOTO));
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()
                .contains("Save Completed successfully!"));
    }

    @Test
    public void saveRefusedForGoodShowsPermissionsDenied() {
        // The storage permissions are asked for only before Android Q
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is set through reflection and restored in finally
        // for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            editor.changerBinding.btnsave.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The permissions that were asked for are handed back, both denied, under request code 1.
        String[] permissions = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        editor.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Denied", shadowOf(dialog).getTitle().toString());
        // The message names the denied permission.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("WRITE_EXTERNAL_STORAGE/"));
    }

    @Test
    public void shareSavesACopyAndOffersItsUri() {
        // Share goes through the same insert as save, so the buffer must be registered here too,
        // even though its bytes are not checked.
        catchSavedImage();
        editor.changerBinding.btnshare.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, whose stream is the URI of the copy just saved.
        assertEquals(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pickedColourBecomesThePhotoBackground() {
        editor.changerBinding.btnchangecolor.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Swatches are tagged with their colour, so the red one can be found by its tag.
        picker.getWindow().getDecorView().findViewWithTag(Color.RED).performClick();
        // The chosen colour becomes the background of ownphoto, and the same tap dismisses the
        // picker.
        assertEquals(Color.RED, ((ColorDrawable) editor.changerBinding.ownphoto.getBackground()).getColor());
        assertFalse(picker.isShowing());
    }

    @Test
    public void backWithAdsOffFinishesAtOnce() {
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs any work posted by the key handling before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void otherKeysAreLeftToTheSystem() {
        // Returning false leaves the key to the system, and the editor keeps running.
        assertFalse(editor.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backShowsALoadedInterstitialAndFinishesWhenItCloses() throws Exception {
        // A stored consent choice keeps the consent form from showing, so the ads load directly.
        ConsentInformation.getInstance(editor).setConsentStatus(ConsentStatus.PERSONALIZED);
        TestSupport.showAdsFromConfig(editor.ads);
        assertFalse(editor.isFinishing());
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        // The back press showed the interstitial, which moved the counter to the second network,
        // and the editor then finished.
        assertEquals(1, Ads.counter);
    }
}
