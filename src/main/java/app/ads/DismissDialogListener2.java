/*
 * Dialog button handler that only dismisses the dialog it was clicked in; it keeps no state, so
 * the one shared INSTANCE serves every dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    public DismissDialogListener2() {
    }
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int id) {
        dialogInterface.dismiss();
    }
}
