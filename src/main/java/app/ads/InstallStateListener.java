package app.ads;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.play.core.install.InstallState;

import java.util.Objects;

/**
 * Listens for update install states on MainActivity.
 */
public final class InstallStateListener implements e7.a_2 {
    public final MainActivity activity;

    public InstallStateListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void a(final Object stateObject) {
        InstallState state = (InstallState) stateObject;
        // Status 11: update downloaded; status 4: update installed.
        if (state.c() == 11) {
            activity.onUpdateDownloaded();
        } else if (state.c() == 4) {
            x6.b_2 updateManager = activity.appUpdateManager;
            if (updateManager != null) {
                // requireNonNull throws if the activity's listener field has been cleared.
                InstallStateListener listener = activity.installStateListener;
                Objects.requireNonNull(listener);
                // The activity's own stored listener is passed back to the update manager once the
                // install has finished.
                updateManager.a(listener);
            }
        }
    }
}
