/*
 * Follows the start path from the permission gate through the splash screen to the home screen.
 * grantAllFilesAccess sets the all-files app op in the shadow AppOpsManager, which decides whether
 * PermissionActivity moves on when it starts and when askPermission runs. Granted users pass
 * straight on; others see a dialog that leads to the system's all-files settings. The permission
 * result tests use STORAGE with code 100 and show that denials are counted across activity
 * instances before a settings dialog appears.
 */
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
        // The mode is set for this app's uid and package name together, the pair the op is looked
        // up by.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void grantedUserPassesThroughSplashToHome() {
        grantAllFilesAccess(true);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // With access granted, setup alone starts the splash and finishes the gate, with no user
        // action.
        Intent splash = shadowOf(gate).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(gate.isFinishing());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The splash starts nothing at once; after two seconds of looper time it opens
        // MainActivity and finishes.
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
        // Called directly, with null in place of the clicked view.
        gate.askPermission(null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((android.widget.TextView) dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.textView_message))
                .getText().toString().contains("all files"));
        // Confirming dismisses the dialog and opens the all-files access settings for this
        // package.
        dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive).performClick();
        assertTrue(!dialog.isShowing());
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());

        // Once access is granted, the same call skips the dialog and moves on to the splash.
        grantAllFilesAccess(true);
        gate.askPermission(null);
        assertEquals(SplashActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void cancelDismissesThePermissionDialog() {
        grantAllFilesAccess(false);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        gate.askPermission(null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog and starts nothing.
        dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_negative).performClick();
        assertTrue(!dialog.isShowing());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void grantedOrToastedPermissionResults() {
        grantAllFilesAccess(false);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A result of -2 shows the settings hint toast; a grant (0) moves on to the splash and
        // finishes the gate.
        gate.onRequestPermissionsResult(100, STORAGE, new int[]{-2});
        assertEquals("Write External Storage permission allows us to save files. Please allow this permission in App Settings.",
                ShadowToast.getTextOfLatestToast());
        gate.onRequestPermissionsResult(100, STORAGE, new int[]{0});
        assertEquals(SplashActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void denialsAreCountedAcrossScreensThenOpenTheSettingsDialog() {
        grantAllFilesAccess(false);
        ActivityController<PermissionActivity> first = Robolectric.buildActivity(PermissionActivity.class).setup();
        // Two denials show no dialog yet.
        first.get().onRequestPermissionsResult(100, STORAGE, new int[]{-1});
        first.get().onRequestPermissionsResult(100, STORAGE, new int[]{-1});
        assertNull(ShadowDialog.getLatestDialog());
        // Destroying the first screen shows the count survives into a new instance, where the
        // third denial opens the settings dialog.
        first.destroy();

        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        again.onRequestPermissionsResult(100, STORAGE, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + again.getPackageName(), details.getDataString());

        // A fourth denial builds a new dialog rather than reusing the third one; its negative
        // button only dismisses it.
        again.onRequestPermissionsResult(100, STORAGE, new int[]{-1});
        AlertDialog fourth = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(fourth != dialog && fourth.isShowing());
        fourth.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!fourth.isShowing());
    }

    /**
     * Both storage permission names, passed as the permissions array; the tests vary only the
     * result codes, and HomeScreenTest uses it too.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
}
