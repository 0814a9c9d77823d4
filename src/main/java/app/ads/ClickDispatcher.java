package app.ads;

import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Kind 0, the update snackbar's Install action, needs a MainActivity as its target, or the
 * cast fails.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(final Object obj, final int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0 -> {
                AppUpdateManager updateManager = ((MainActivity) target).appUpdateManager;
                // Without an update manager the click does nothing.
                if (updateManager != null) {
                    updateManager.completeUpdate();
                }
            }
        }
    }
}
