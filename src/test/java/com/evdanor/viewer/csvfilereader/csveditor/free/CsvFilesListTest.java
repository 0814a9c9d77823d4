/*
 * Robolectric tests of ActivityCSVFilesList in each mode chosen by the "Extras" int: 1 lists CSV
 * files under external storage, 2 lists favourites and 3 lists Documents/STC_CsvFiles. The list is
 * filled by showFiles on the main thread after its load, so open polls by sleeping and idling the
 * main looper until the progress bar g is gone. Tests then read the title i, the list h, the
 * search icon f, the search field d and the no-files text j through the binding.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FileViewerActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import database.FavoriteDBManager;
import database.FavoritesDatabase;

@RunWith(RobolectricTestRunner.class)
public class CsvFilesListTest {
    File saved;

    @Before
    public void freshDatabase() {
        // Drops the shared FavoriteDBManager so a helper left from an earlier test is not reused.
        FavoriteDBManager.Companion.setInstance(null);
        // The folder that mode 3 lists.
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "STC_CsvFiles");
    }

    static File write(File folder, String name, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.writeString(file.toPath(), "a\n");
        // lastModified sets the order of the recent list; 2_000_000 comes before 1_000_000.
        file.setLastModified(modified);
        return file;
    }

    static ActivityController<ActivityCSVFilesList> start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCSVFilesList.class).putExtra("Extras", mode);
        return Robolectric.buildActivity(ActivityCSVFilesList.class, intent).setup();
    }

    /** Opens the screen in a mode and waits until its loader has filled the list. */
    static ActivityCSVFilesList open(int mode) throws Exception {
        return loaded(start(mode).get());
    }

    static ActivityCSVFilesList loaded(ActivityCSVFilesList activity) throws Exception {
        // At most 200 rounds of 10 ms, about 2 s: the sleep gives the load time, and the idle runs
        // what it posted to the main thread.
        for (int i = 0; i < 200 && activity.binding.g.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when the progress bar is still showing after the last round.
        assertEquals(View.GONE, activity.binding.g.getVisibility());
        return activity;
    }

    static String name(ActivityCSVFilesList activity, int position) {
        return AllCsvFilesTest.rowName(activity.binding.h, position);
    }

    @Test
    public void savedFilesOpenInTheViewer() throws Exception {
        File file = write(saved, "saved.csv", 1000);
        ActivityCSVFilesList activity = open(3);
        assertEquals(activity.getString(R.string.saved_files), activity.binding.i.getText().toString());
        RecyclerView list = activity.binding.h;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // With files listed, the search icon shows and the no-files text hides.
        assertEquals(View.VISIBLE, activity.binding.f.getVisibility());
        assertEquals(View.GONE, activity.binding.j.getVisibility());
        AllCsvFilesTest.row(list, 0).findViewById(R.id.openpdf_lay).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(file.getPath(), viewer.getStringExtra("path"));
    }

    @Test
    public void rebuiltScreenLoadsItsListAgain() throws Exception {
        write(saved, "saved.csv", 1000);
        ActivityController<ActivityCSVFilesList> controller = start(3);
        loaded(controller.get());
        // recreate builds a new activity, which must load its list again and still hold the one
        // file.
        ActivityCSVFilesList rebuilt = loaded(controller.recreate().get());
        assertEquals(1, rebuilt.binding.h.getAdapter().getItemCount());
        assertEquals("saved.csv", name(rebuilt, 0));
    }

    @Test
    public void favouritesMode() throws Exception {
        File file = write(RuntimeEnvironment.getApplication().getFilesDir(), "fav.csv", 1000);
        try (FavoritesDatabase db = new FavoritesDatabase(RuntimeEnvironment.getApplication())) {
            // renameFavorite only inserts, so this adds the favourite; the helper is closed before
            // the screen opens.
            db.renameFavorite(file.getName(), file.getPath());
        }
        ActivityCSVFilesList activity = open(2);
        assertEquals(activity.getString(R.string.favorite), activity.binding.i.getText().toString());
        assertEquals(1, activity.binding.h.getAdapter().getItemCount());
        assertEquals("fav.csv", name(activity, 0));
    }

    @Test
    public void allFilesUnderExternalStorageNewestFirst() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "a/b"), "older.csv", 1_000_000);
        write(new File(root, "c"), "newer.csv", 2_000_000);
        // notes.txt is newest but not CSV and is left out; the test expects CSV files from both
        // depths, a/b and c.
        write(new File(root, "c"), "notes.txt", 3_000_000);
        ActivityCSVFilesList activity = open(1);
        assertEquals(activity.getString(R.string.csv_files), activity.binding.i.getText().toString());
        assertEquals(2, activity.binding.h.getAdapter().getItemCount());
        assertEquals("newer.csv", name(activity, 0));
        assertEquals("older.csv", name(activity, 1));
    }

    @Test
    public void noFilesShowsTheNoFilesText() throws Exception {
        ActivityCSVFilesList activity = open(3);
        // With nothing listed, the no-files text shows and both the list and the search icon hide.
        assertEquals(View.VISIBLE, activity.binding.j.getVisibility());
        assertEquals(View.GONE, activity.binding.h.getVisibility());
        assertEquals(View.GONE, activity.binding.f.getVisibility());
    }

    @Test
    public void searchFiltersByNameWhateverTheCase() throws Exception {
        write(saved, "Alpha.csv", 1000);
        write(saved, "beta.csv", 1000);
        ActivityCSVFilesList activity = open(3);
        assertEquals(View.GONE, activity.binding.d.getVisibility());
        // The search field stays hidden until the search icon is tapped.
        activity.binding.f.performClick();
        assertEquals(View.VISIBLE, activity.binding.d.getVisibility());
        // setText runs the watcher at once, so the count is read with no idle; "ALP" matches
        // "Alpha.csv" whatever the case.
        activity.binding.d.setText("ALP");
        assertEquals(1, activity.binding.h.getAdapter().getItemCount());
        assertEquals("Alpha.csv", name(activity, 0));
        activity.binding.d.setText("zzz");
        assertEquals(0, activity.binding.h.getAdapter().getItemCount());
        // "zzz" matches nothing, so the no-files text shows.
        assertEquals(View.VISIBLE, activity.binding.j.getVisibility());
        // An empty query is contained in every name, so both files return.
        activity.binding.d.setText("");
        assertEquals(2, activity.binding.h.getAdapter().getItemCount());
    }

    @Test
    public void backIconAndBackKeyOpenTheHomeScreen() throws Exception {
        ActivityCSVFilesList activity = open(3);
        // The back icon calls onBackPressed, so the icon and the back key must each start
        // MainActivity and finish the screen.
        activity.binding.e.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second screen, since the first is already finishing.
        ActivityCSVFilesList again = open(3);
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
