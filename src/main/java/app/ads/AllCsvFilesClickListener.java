/*
 * Click handler that sends a tap through the activity's OnBackPressedDispatcher, so any back
 * callbacks registered there run before the default back action, the same path the system back key
 * takes.
 */
package app.ads;

import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.AllCsvFilesActivity;

public final class AllCsvFilesClickListener implements View.OnClickListener {
    public final AllCsvFilesActivity activity;

    public AllCsvFilesClickListener(AllCsvFilesActivity allCsvFilesActivity) {
        this.activity = allCsvFilesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllCsvFilesActivity allCsvFilesActivity = this.activity;
        int defaultPosition = AllCsvFilesActivity.DEFAULT_POSITION;
        allCsvFilesActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
