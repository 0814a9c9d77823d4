/*
 * Runs when the launched review flow completes and writes rated=yes to the "rated" preferences
 * file; RequestReviewListener reads that entry to skip the review on later high ratings.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RatedPrefsListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public RatedPrefsListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onComplete(final Task<Void> task) {
        // Remembers that the user has already gone through the review flow.
        Context applicationContext = activity.getApplicationContext();
        // The task is never checked, so the entry is written whether the flow succeeded or failed.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("rated", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("rated", "yes");
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }
}
