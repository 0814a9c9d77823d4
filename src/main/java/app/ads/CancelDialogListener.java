/*
 * Stateless dialog button handler that cancels the dialog; unlike a plain dismiss, cancelling also
 * runs any cancel listener on the dialog. One shared INSTANCE serves every dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.AllCsvFilesActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultPosition = AllCsvFilesActivity.DEFAULT_POSITION;
        dialogInterface.cancel();
    }
}
