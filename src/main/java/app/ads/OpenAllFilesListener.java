/*
 * Opens the AllCsvFilesActivity screen on click by passing an explicit intent to
 * MainActivity.launchActivity, with the activity as both the receiver and the first argument.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.AllCsvFilesActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class OpenAllFilesListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public OpenAllFilesListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onClick(final View view) {
        activity.launchActivity(activity, new Intent(activity, AllCsvFilesActivity.class));
    }
}
