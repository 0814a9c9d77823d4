/*
 * Tests MainActivity's in-app update handling against Play Core's FakeAppUpdateManager, placed in
 * the activity's appUpdateManager field after the screen is built. The fake is subclassed to
 * record each listener it unregisters, so a test can see when the activity releases its
 * install-state listener. download drives the fake through a flexible update to the downloaded
 * state. The tests check the immediate flow, the "New app is ready!" snackbar and its Install
 * action, unregistering and the toast for each update result.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    final List<InstallStateUpdatedListener> unregistered = new ArrayList<>();

    FakeAppUpdateManager fakeManager(MainActivity activity) {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity) {
            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
                unregistered.add(listener);
                super.unregisterListener(listener);
            }
        };
        // Update calls the activity makes after this point go to the fake.
        activity.appUpdateManager = fake;
        return fake;
    }

    /** The view in the tree whose text is exactly text, or null. */
    static TextView findText(View view, String text) {
        // Depth-first search with children in index order, where the first match wins;
        // contentEquals compares characters, so spans in the text don't matter.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void availableImmediateUpdateStartsTheFlow() {
        MainActivity activity = HomeScreenTest.home(false);
        FakeAppUpdateManager fake = fakeManager(activity);
        // Version code 2 is offered with the immediate type allowed.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        activity.checkForAppUpdate();
        HomeScreenTest.idle();
        assertTrue(fake.isImmediateFlowVisible());
    }

    /** Takes the fake through a flexible download, as Play would, until the update is downloaded. */
    static void download(FakeAppUpdateManager fake, Activity activity) {
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // The flow needs the info the fake returns; its listener runs when the main looper is
        // idled below, before the user accepts.
        fake.getAppUpdateInfo().addOnSuccessListener(info ->
                fake.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1));
        HomeScreenTest.idle();
        // Accept, start and complete follow the order in which Play reports a flexible download.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
    }

    @Test
    public void downloadedUpdateShowsTheSnackbarWhoseInstallCompletesIt() {
        MainActivity activity = HomeScreenTest.home(false);
        FakeAppUpdateManager fake = fakeManager(activity);
        download(fake, activity);
        View root = activity.getWindow().getDecorView();
        // With the update downloaded, the snackbar is still absent before checkForAppUpdate runs.
        assertEquals(null, findText(root, "New app is ready!"));
        activity.checkForAppUpdate();
        HomeScreenTest.idle();
        assertTrue(findText(root, "New app is ready!").isShown());
        TextView install = findText(root, "Install");
        // The Install action is drawn in colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), install.getCurrentTextColor());
        install.performClick();
        HomeScreenTest.idle();
        // Install completes the update, which the fake shows as its install splash screen.
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void installStatesShowTheSnackbarThenUnregister() {
        MainActivity activity = HomeScreenTest.home(false);
        FakeAppUpdateManager fake = fakeManager(activity);
        // The activity's own listener is registered by hand, so here the snackbar comes from
        // install-state updates, not from checkForAppUpdate.
        fake.registerListener(activity.installStateUpdatedListener);
        download(fake, activity);
        HomeScreenTest.idle();
        assertTrue(findText(activity.getWindow().getDecorView(), "New app is ready!").isShown());
        // The listener is still registered while the download waits to be installed.
        assertFalse(unregistered.contains(activity.installStateUpdatedListener));
        fake.completeUpdate();
        fake.installCompletes();
        // The listener is unregistered only once the install completes.
        assertTrue(unregistered.contains(activity.installStateUpdatedListener));
    }

    @Test
    public void aDownloadEndingAfterTheUserComesBackShowsTheSnackbar() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FakeAppUpdateManager fake = fakeManager(activity);
        // The fake is in place before these lifecycle steps, so whatever the activity registers on
        // coming back goes to it, and the snackbar shows with no listener added by hand.
        controller.pause().stop().restart().start().resume();
        download(fake, activity);
        HomeScreenTest.idle();
        assertTrue(findText(activity.getWindow().getDecorView(), "New app is ready!").isShown());
    }

    @Test
    public void updateFlowResults() {
        MainActivity activity = HomeScreenTest.home(false);
        FakeAppUpdateManager fake = fakeManager(activity);
        activity.onActivityResult(123, Activity.RESULT_OK, null);
        // RESULT_OK is -1 and RESULT_CANCELED is 0, which the toasts print.
        assertEquals("Update success! Result Code: -1", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals("Update canceled! Result Code: 0", ShadowToast.getTextOfLatestToast());
        fake.setUpdateAvailable(3, AppUpdateType.IMMEDIATE);
        // A code that is neither OK nor canceled, here 1, is reported as a failure, and the
        // activity checks again, which opens the immediate flow for version 3.
        activity.onActivityResult(123, 1, null);
        assertEquals("Update Failed! Result Code: 1", ShadowToast.getTextOfLatestToast());
        HomeScreenTest.idle();
        assertTrue(fake.isImmediateFlowVisible());
    }
}
