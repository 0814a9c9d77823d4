/*
 * Handles the allow button of PermissionActivity's material dialog. It dismisses the dialog, then
 * opens the system settings page for all-files access, with a package Uri naming this app so that
 * page opens for it rather than for a list of apps.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.PermissionActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

/**
 * Allow button of the permission dialog: opens the system page that grants this app all-files
 * access.
 */
public final class AllowPermissionListener implements AbstractDialog.OnClickListener {
    public final PermissionActivity activity;

    public AllowPermissionListener(PermissionActivity permissionActivity) {
        activity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
