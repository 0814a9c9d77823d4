/*
 * Closes the given dialog if it is still showing, then starts the home screen, which puts the app
 * in the background without finishing MainActivity.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class GoHomeDismissListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;

    public GoHomeDismissListener(final Dialog dialog2, final MainActivity mainActivity) {
        dialog = dialog2;
        activity = mainActivity;
    }
    @Override
    public final void onClick(final View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Sends the user to the home screen.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // setFlags replaces every flag already on the intent with this single value instead of
        // adding to them.
        intent.setFlags(268435456);
        activity.startActivity(intent);
    }
}
