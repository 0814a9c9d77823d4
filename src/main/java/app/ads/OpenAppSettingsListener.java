/*
 * Dialog button handler that opens the system app-details settings screen for this app, where its
 * permissions can be changed. The data URI has the form package:<package name>, which is how that
 * settings action picks the app to show.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.PermissionActivity;

import java.util.Objects;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;

    public OpenAppSettingsListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionActivity permissionActivity = this.activity;
        int requestCode = PermissionActivity.defaultRequestCode;
        // A null activity fails here with NullPointerException, before any intent is built.
        Objects.requireNonNull(permissionActivity);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", permissionActivity.getPackageName(), null));
        permissionActivity.startActivity(intent);
    }
}
