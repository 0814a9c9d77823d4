/*
 * Runs once a wait ends: it closes the progress dialog, then either shows the activity's
 * interstitialAd or, when that field is null, starts the given intent in the given context at
 * once.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.evdanor.viewer.csvfilereader.csveditor.free.OpenAds;

import l4.a_2;

public final class ShowAdThenLaunchRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final WifiAdActivity owner;
    public final Context context;
    public final Intent intent;

    public ShowAdThenLaunchRunnable(ProgressDialog dialog, WifiAdActivity owner, Context context, Intent intent) {
        this.dialog = dialog;
        this.owner = owner;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = this.dialog;
        WifiAdActivity wifiAdActivity = this.owner;
        Context context = this.context;
        Intent intent = this.intent;
        progressDialog.dismiss();
        a_2 ad = wifiAdActivity.interstitialAd;
        // On this branch the intent is not started here; OpenAds.isShowingAd is set right after
        // show, and an InterstitialDismissCallback built with the same context and intent is then
        // attached to the ad.
        if (ad != null) {
            ad.show(wifiAdActivity);
            OpenAds.isShowingAd = true;
            a_2 currentAd = wifiAdActivity.interstitialAd;
            currentAd.setFullScreenContentCallback(new WifiAdActivity.InterstitialDismissCallback(wifiAdActivity, context, intent));
        } else {
            context.startActivity(intent);
        }
    }
}
