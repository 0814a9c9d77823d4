/*
 * Exercises the favourites screen against a real FavoritesDatabase and Robolectric activities.
 * favourites seeds the database with one small CSV file per name, then builds the activity and
 * drains the main looper so its list is filled. choose drives the per-row popup menu the way a tap
 * would, through a FavouriteMenuItemListener bound to that row's item and position. The tests
 * cover listing and opening, the empty state, sharing through a content URI, and removal down to
 * no rows, where the empty text shows and the ad container hides.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FavoritesActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FileViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import androidx.recyclerview.widget.RecyclerView;

import database.FavoritesDatabase;
import favourites.FavouriteMenuItemListener;
import favourites.FavouritesAdapter;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Each name becomes a file holding "a,b\n" plus a database entry made by renameFavorite(name,
     * path); try-with-resources closes this database handle before the activity is built.
     */
    static FavoritesActivity favourites(String... names) throws Exception {
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        try (FavoritesDatabase db = new FavoritesDatabase(RuntimeEnvironment.getApplication())) {
            for (String name : names) {
                File file = new File(folder, name);
                Files.writeString(file.toPath(), "a,b\n");
                db.renameFavorite(name, file.getPath());
            }
        }
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // Idling the main looper runs any work the activity posted while starting, so the list
        // reflects the seeded rows before the test reads it.
        HomeScreenTest.idle();
        return activity;
    }

    /**
     * Returns the listener's result for the chosen menu id; the menu is inflated from
     * R.menu.db_option_menu only to get real MenuItem objects and is never shown.
     */
    static boolean choose(FavoritesActivity activity, int position, int item) {
        FavouritesAdapter adapter = (FavouritesAdapter) activity.recyclerView.getAdapter();
        PopupMenu menu = new PopupMenu(activity, activity.recyclerView);
        menu.inflate(R.menu.db_option_menu);
        return new FavouriteMenuItemListener(adapter, adapter.items.get(position), position)
                .onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void listsTheStoredFavouritesAndOpensOne() throws Exception {
        FavoritesActivity activity = favourites("one.csv", "two.csv");
        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // The row at position 1 holds the second seeded name.
        assertEquals("two.csv", AllCsvFilesTest.rowName(list, 1));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // Clicking the row's openpdf_lay view opens the file; the started intent carries the file
        // path in the "path" extra that the viewer reads.
        AllCsvFilesTest.row(list, 1).findViewById(R.id.openpdf_lay).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("path").endsWith("/two.csv"));
    }

    @Test
    public void showsTheEmptyTextWithNoFavourites() throws Exception {
        FavoritesActivity activity = favourites();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void sharesTheFileThroughTheAppsProvider() throws Exception {
        FavoritesActivity activity = favourites("one.csv");
        choose(activity, 0, R.id.Share_file);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND in a chooser, and its stream must be a content URI under the
        // package name plus ".provider", not a plain file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void removingTakesTheRowOutAndTheLastLeavesTheEmptyState() throws Exception {
        FavoritesActivity activity = favourites("one.csv", "two.csv");
        // Position 0 is removed twice: the first leaves one row, the second empties the list, and
        // after each the favourites count for the removed name is 0.
        choose(activity, 0, R.id.remove_pdf);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(0, AllCsvFilesTest.favourites(activity, "one.csv"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // While rows remain the ad container stays visible; it hides only when the empty text
        // shows.
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());

        choose(activity, 0, R.id.remove_pdf);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(0, AllCsvFilesTest.favourites(activity, "two.csv"));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }
}
