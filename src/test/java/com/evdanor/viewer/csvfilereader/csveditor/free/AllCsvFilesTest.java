/*
 * Robolectric tests of AllCsvFilesActivity, whose list comes from a fake MediaStore installed
 * through MediaStoreProvider. Each test writes CSV files into a docs folder under the app's files
 * dir, installs provider rows for them, opens the screen and idles it. Rows are read by laying the
 * list out at a fixed size. Menu actions inflate option_menu into a PopupMenu and pass the item to
 * a MenuItemCallback for position 0, and favourites are checked by counting database rows by file
 * name.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.AllCsvFilesActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FileViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import database.FavoritesDatabase;
import favourites.MenuItemCallback;

@RunWith(RobolectricTestRunner.class)
public class AllCsvFilesTest {
    File folder;

    @Before
    public void makeFolder() {
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
        // mkdirs does no harm when the folder already exists.
        folder.mkdirs();
    }

    File csv(String name) throws IOException {
        File file = new File(folder, name);
        // Every file has the same header and one row, so tests tell files apart only by name.
        Files.writeString(file.toPath(), "a,b\n1,2\n");
        return file;
    }

    static AllCsvFilesActivity open() {
        AllCsvFilesActivity activity = Robolectric.buildActivity(AllCsvFilesActivity.class).setup().get();
        HomeScreenTest.idle();
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView makes no holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null; 480 by 800 px holds the few rows
        // these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowName(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name_id)).getText().toString();
    }

    @Test
    public void listsExistingCsvFilesNewestFirst() throws IOException {
        // gone.csv is in the provider but never written, and its 300 would put it first; the
        // screen leaves it out, giving 2 rows, new.csv (200) before old.csv (100).
        MediaStoreProvider.install(MediaStoreProvider.file(csv("old.csv"), 100),
                MediaStoreProvider.file(new File(folder, "gone.csv"), 300),
                MediaStoreProvider.file(csv("new.csv"), 200));
        AllCsvFilesActivity activity = open();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("new.csv", rowName(activity.recyclerView, 0));
        assertEquals("old.csv", rowName(activity.recyclerView, 1));
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Row 1 is old.csv, so the viewer intent must carry that file's path.
        row(activity.recyclerView, 1).findViewById(R.id.openpdf_lay).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(folder, "old.csv").getPath(), viewer.getStringExtra("path"));
    }

    @Test
    public void showsTheEmptyTextWithNoFiles() {
        // No provider rows at all, so the list is empty and the empty view shows.
        MediaStoreProvider.install();
        AllCsvFilesActivity activity = open();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    static boolean choose(AllCsvFilesActivity activity, int item) {
        PopupMenu menu = new PopupMenu(activity, activity.recyclerView);
        menu.inflate(R.menu.option_menu);
        // Acts on adapter position 0, which is the only row in every test that uses it.
        return new MenuItemCallback(activity.adapter, 0).onMenuItemClick(menu.getMenu().findItem(item));
    }

    static int favourites(Context context, String name) {
        return rows(context, "favourites", name);
    }

    static int rows(Context context, String table, String name) {
        try (FavoritesDatabase db = new FavoritesDatabase(context);
             Cursor cursor = db.getReadableDatabase().rawQuery("select * from " + table + " where filename = ?", new String[]{name})) {
            return cursor.getCount();
        }
    }

    @Test
    public void addsARowToFavouritesOnce() throws IOException {
        MediaStoreProvider.install(MediaStoreProvider.file(csv("data.csv"), 1));
        AllCsvFilesActivity activity = open();
        choose(activity, R.id.add_favourite);
        // The second add must not add a second row, as the count of 1 below checks.
        choose(activity, R.id.add_favourite);
        assertEquals(1, favourites(activity, "data.csv"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
    }

    static AlertDialog renameTo(AllCsvFilesActivity activity, String name) {
        choose(activity, R.id.rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the rename and its list update finish before the caller asserts.
        HomeScreenTest.idle();
        return dialog;
    }

    @Test
    public void renameRefusesAnEmptyNameAndMovesTheFileAndItsFavourite() throws IOException {
        File original = csv("data.csv");
        MediaStoreProvider.install(MediaStoreProvider.file(original, 1));
        AllCsvFilesActivity activity = open();
        choose(activity, R.id.rename);
        // The rename field starts with the name without its ".csv" extension.
        assertEquals("data", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());

        // An empty name is refused with a toast, and the file and its row stay as they were.
        renameTo(activity, "");
        assertEquals("Can not rename! Enter file name", ShadowToast.getTextOfLatestToast());
        assertTrue(original.exists());
        assertEquals("data.csv", rowName(activity.recyclerView, 0));

        // Favourited first, so the rename must move the favourite row to "sales.csv" too.
        choose(activity, R.id.add_favourite);
        renameTo(activity, "sales");
        File renamed = new File(folder, "sales.csv");
        assertFalse(original.exists());
        assertTrue(renamed.exists());
        assertEquals(0, favourites(activity, "data.csv"));
        assertEquals(1, favourites(activity, "sales.csv"));
        // Renaming adds no row to the recent table.
        assertEquals(0, rows(activity, "recent", "sales.csv"));
        assertEquals("sales.csv", rowName(activity.recyclerView, 0));
        row(activity.recyclerView, 0).findViewById(R.id.openpdf_lay).performClick();
        assertEquals(renamed.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void aFailedRenameIsReportedAndChangesNothing() throws IOException {
        File original = csv("data.csv");
        // A directory already named sales.csv makes renaming data.csv onto that name fail.
        new File(folder, "sales.csv").mkdir();
        MediaStoreProvider.install(MediaStoreProvider.file(original, 1));
        AllCsvFilesActivity activity = open();
        choose(activity, R.id.add_favourite);
        renameTo(activity, "sales");
        // The failure toast names the full target path.
        assertEquals("Can not rename to " + new File(folder, "sales.csv"), ShadowToast.getTextOfLatestToast());
        assertTrue(original.exists());
        assertEquals(1, favourites(activity, "data.csv"));
        assertEquals(0, favourites(activity, "sales.csv"));
        assertEquals("data.csv", rowName(activity.recyclerView, 0));
    }
}
