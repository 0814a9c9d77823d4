/*
 * Shares a plain-text message containing this app's Play Store web link through a chooser titled
 * "Share File".
 */
package app.ads;

import android.content.Intent;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class ShareAppListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ShareAppListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onClick(final android.view.View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The link ends with the runtime package name, so it always points at the installed
        // application id.
        intent.putExtra("android.intent.extra.TEXT",
                new StringBuilder("Hey check out this app at: https://play.google.com/store/apps/details?id=")
                .append(activity.getPackageName()).toString());
        // The text/plain type lets every app that accepts plain text appear in the chooser.
        intent.setType("text/plain");
        intent.addFlags(1);
        activity.startActivity(Intent.createChooser(intent, "Share File"));
    }
}
