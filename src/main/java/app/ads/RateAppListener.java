/*
 * Sends the user to this app's store listing. It first tries a market: URI, which a store app
 * handles, and on ActivityNotFoundException retries with the web listing URL so a browser can open
 * it.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class RateAppListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onClick(final android.view.View view) {
        // The package name is read at run time, so the link always names the installed application
        // id.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // addFlags combines these bits with any flags already on the intent.
        intent.addFlags(1208483840);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page.
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=")
                    .append(activity.getPackageName()).toString())));
        }
    }
}
