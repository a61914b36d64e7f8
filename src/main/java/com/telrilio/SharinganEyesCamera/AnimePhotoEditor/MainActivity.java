/*
 * Starts the ads library, then turns either a gallery pick or a camera shot into an image file in
 * app storage and starts ChangerActivity with that file's path left in a static field. Each picker
 * is launched for a result under its own request code. onActivityResult uses that code to decide
 * how the file is obtained: a gallery image is copied from its content URI, while a camera image
 * is already in the file that was handed to the camera app. The ads addresses must be set before
 * the Ads object is made and shown.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.nortazo.ads.Ads;
import com.nortazo.ads.util.AdsNetwork;
import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding.MainBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The main screen: a photo from the gallery or the camera opens the editor.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request codes that tell the two kinds of result apart in onActivityResult.
     */
    private static final int PICK_IMAGE = 10;
    private static final int TAKE_PHOTO = 11;
    /** The image file that ChangerActivity opens. */
    public static String selectedImagePath;
    MainBinding binding;
    Ads ads;
    /**
     * Set when the camera is launched and read when its result comes back, because the camera app
     * writes the shot into this file directly.
     */
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Ads.setDataUrl(getString(R.string.ads_data_url));
        Ads.setBackUrl(getString(R.string.ads_back_url));
        ads = new Ads(this, binding.adView);
        ads.ShowAds();

        binding.imgGallery.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        binding.imgCamera.setOnClickListener(v -> {
            // The timestamp gives each shot its own file in the private files directory.
            photoFile = new File(getFilesDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".provider"; the tests check the URI carries
            // it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO);
        });
        binding.morebtn.setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)))));
        binding.BtnGdpr.setOnClickListener(v -> {
            // The button reopens the consent form only when ads are running and the network at the
            // current counter position is the Admob one; otherwise the tap does nothing.
            if (Ads.ON && Ads.AdsNet.get(Ads.counter) instanceof AdsNetwork.Admob)
                ((AdsNetwork.Admob) Ads.AdsNet.get(Ads.counter)).showgdrp(binding.adView);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot opens nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
            // The editor opens its image by path, so the content behind the picked URI is first
            // copied into a private file.
            File picked = new File(getFilesDir(), "picked_" + System.currentTimeMillis());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(picked)) {
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
                // On a read or write failure the editor is not opened.
                return;
            }
            openEditor(picked);
        } else if (requestCode == TAKE_PHOTO) {
            openEditor(photoFile);
        }
    }

    private void openEditor(File image) {
        // ChangerActivity reads the path from this static field, so the field must be set before
        // the activity starts.
        selectedImagePath = image.getAbsolutePath();
        startActivity(new Intent(this, ChangerActivity.class));
    }
}
