/*
 * Click handler that opens FavoritesActivity by passing an explicit intent to
 * MainActivity.launchActivity instead of calling startActivity directly.
 */
package app.ads;

import android.content.Intent;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FavoritesActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class OpenFavoritesListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public OpenFavoritesListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onClick(final android.view.View view) {
        activity.launchActivity(activity, new Intent(activity, FavoritesActivity.class));
    }
}
