/*
 * Shows the splash layout, then after SPLASH_MILLIS on the main thread starts MainActivity and
 * finishes itself.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding.SplashscrenBinding;

/**
 * The launcher: shows the splash layout for a moment, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The tests idle the main looper for 3 seconds, which is longer than this, to see the
     * handover.
     */
    static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SplashscrenBinding.inflate(getLayoutInflater()).getRoot());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing drops the splash from the back stack, so Back on the main screen does not
            // return to it.
            finish();
        }, SPLASH_MILLIS);
    }
}
