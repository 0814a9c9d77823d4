/*
 * Follows a Play in-app update for MainActivity. When the download finishes it asks the activity
 * to show the update-ready snackbar; once the update is installed it unregisters itself from the
 * activity's AppUpdateManager, so no further states arrive.
 */
package app.ads;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import java.util.Objects;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onStateUpdate(final InstallState stateObject) {
        // The cast changes nothing, because the parameter already has this type.
        InstallState state = (InstallState) stateObject;
        // Status 11: update downloaded; status 4: update installed.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateReadySnackbar();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            // Every status other than downloaded and installed is ignored; a null manager skips
            // the unregister.
            AppUpdateManager updateManager = activity.appUpdateManager;
            if (updateManager != null) {
                InstallStateListener listener = activity.installStateUpdatedListener;
                // Throws NullPointerException if the activity's listener field has been cleared,
                // so the field must stay set until the install completes.
                Objects.requireNonNull(listener);
                updateManager.unregisterListener(listener);
            }
        }
    }
}
