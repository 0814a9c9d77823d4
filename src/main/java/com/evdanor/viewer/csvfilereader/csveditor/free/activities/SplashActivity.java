/*
 * Shows the splash layout and posts SplashFinishRunnable to the main looper, so the runnable runs
 * on the UI thread once 1500 ms have passed after onCreate.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import app.ads.SplashFinishRunnable;

/**
 * Shows the splash briefly, then SplashFinishRunnable opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int defaultRequestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posted rather than run at once, so the splash layout can be drawn before the next screen
        // starts.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashFinishRunnable(this), 1500);
    }
}
