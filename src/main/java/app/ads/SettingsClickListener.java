/*
 * Dialog button handler that opens the system app-details settings screen for this package, using
 * a package: URI built from the running package name.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class SettingsClickListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int id) {
        // Opens this app's page in the system settings.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts produces package:<name>, the form this settings action reads; the fragment
        // is left null.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
