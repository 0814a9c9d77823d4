package app.ads;

import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

/**
 * One listener for two targets. Kind 0 needs a MainActivity; any other kind needs a k7.b_2 or the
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
                x6.b_2 updateManager = ((MainActivity) target).appUpdateManager;
                // Without an update manager the click does nothing.
                if (updateManager != null) {
                    updateManager.b();
                }
            }
            default -> {
                k7.b_2 dialog = (k7.b_2) target;
                // Reports button -1 for the dialog to its own handler.
                dialog.f.c.a(dialog, -1);
            }
        }
    }
}
