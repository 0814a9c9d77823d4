/*
 * Makes a view click in FavoritesActivity act like the system back action, so any callbacks
 * registered with the back dispatcher handle it exactly as they would a hardware back press.
 */
package app.ads;

import androidx.activity.ComponentActivity;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FavoritesActivity;

public final class FavoritesBackListener implements android.view.View.OnClickListener {
    public final FavoritesActivity activity;

    public FavoritesBackListener(final FavoritesActivity favoritesActivity) {
        activity = favoritesActivity;
    }
    @Override
    public final void onClick(final android.view.View view) {
        // Hands the click to the activity's back-press dispatcher.
        ComponentActivity componentActivity = activity;
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
