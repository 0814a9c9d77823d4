package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.PermissionActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** All-files access is the MANAGE_EXTERNAL_STORAGE app op of this app's uid. */
    static void grantAllFilesAccess(boolean allowed) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("external");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void grantedUserPassesThroughSplashToHome() {
        grantAllFilesAccess(true);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent splash = shadowOf(gate).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(gate.isFinishing());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertNull(shadowOf(splashActivity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void buttonAsksForAllFilesAccessThroughTheDialog() {
        grantAllFilesAccess(false);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNull(shadowOf(gate).getNextStartedActivity());
        gate.askPermission(null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((android.widget.TextView) dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.textView_message))
                .getText().toString().contains("all files"));
        dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive).performClick();
        assertTrue(!dialog.isShowing());
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());
    }
}
