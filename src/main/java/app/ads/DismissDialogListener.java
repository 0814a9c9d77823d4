/*
 * Stateless dialog button handler that dismisses the dialog without cancelling it, so a dismiss
 * listener runs but no cancel listener does. One shared INSTANCE serves every dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.PermissionActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = PermissionActivity.defaultRequestCode;
        dialogInterface.dismiss();
    }
}
