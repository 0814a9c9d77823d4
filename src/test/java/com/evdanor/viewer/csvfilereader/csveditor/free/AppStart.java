/*
 * Walks the launch path in Robolectric with all-files access granted. It builds
 * PermissionActivity, then builds SplashActivity from the intent that screen started. It idles the
 * main looper past the splash delay and builds MainActivity from the next started intent. Each
 * screen's class is printed as it is reached, and the home screen's decor view is drawn into an
 * ARGB bitmap and written as PNG.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.PermissionActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not a test: runs the launcher as Android would for a user who has
 * granted storage access, follows each screen it opens to the home screen, and draws that screen
 * to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StartPathTest.grantAllFilesAccess(true);
        Activity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Two seconds covers the 1500 ms the splash posts its runnable for; a shorter idle would
        // leave that runnable unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());

        View root = screen.getWindow().getDecorView();
        // Native graphics mode makes the draw produce real pixels; the decor view has its size
        // once setup and the idle have run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the run's working directory, and FileOutputStream throws if
        // target is missing there.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen drawn to target/home-screen.png");
    }
}
