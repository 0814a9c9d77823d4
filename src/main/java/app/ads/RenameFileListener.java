/*
 * Confirm handler for a rename dialog: it renames the file at the given list position to the typed
 * name plus .csv in the same folder, and keeps the favourite and recent tables in step. Each table
 * is loaded into the activity's pendingFiles and searched by the old file name; on a match the old
 * row is dropped and the new name and full path are recorded. Media scans and an in-place list
 * update follow, and the adapter redraws.
 */
package app.ads;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.media.MediaScannerConnection;
import android.widget.EditText;
import android.widget.Toast;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.AllCsvFilesActivity;

import java.io.File;
import java.util.Objects;

import database.FavoritesDatabase;
import model.FileEntry;

public final class RenameFileListener implements DialogInterface.OnClickListener {
    /**
     * The text is read only when the button is pressed, not when the listener is built.
     */
    public final EditText nameInput;
    public final AllCsvFilesActivity activity;
    /**
     * Index into the activity's csvFiles; that entry supplies the old name and path and is
     * overwritten at the end.
     */
    public final int position;

    public RenameFileListener(EditText editText, AllCsvFilesActivity allCsvFilesActivity, int pos) {
        this.nameInput = editText;
        this.activity = allCsvFilesActivity;
        this.position = pos;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditText editText = this.nameInput;
        AllCsvFilesActivity allCsvFilesActivity = this.activity;
        int pos = this.position;
        int defaultPosition = AllCsvFilesActivity.DEFAULT_POSITION;
        // An empty name is refused with a short toast (length 0), and nothing on disk, in the
        // tables or in the list changes.
        if (Objects.equals(editText.getText().toString(), "")) {
            Toast.makeText(allCsvFilesActivity, "Can not rename! Enter file name", 0).show();
            return;
        }
        String newName = editText.getText().toString();
        File file = new File(allCsvFilesActivity.csvFiles.get(pos).path);
        String path = allCsvFilesActivity.csvFiles.get(pos).path;
        String name = allCsvFilesActivity.csvFiles.get(pos).name;
        // Folder of the file: its path with the file name removed
        String folder = path.replace(name, "");
        // Example: path /storage/docs/report.csv with name report.csv gives folder /storage/docs/
        // and, for input sales, newFile /storage/docs/sales.csv; .csv is always appended, so
        // typing sales.csv yields sales.csv.csv.
        File newFile = new File(folder, newName + ".csv");
        // When no file exists at the old path, the rename and both table updates are skipped, but
        // the scans and list update below still run.
        if (file.exists()) {
            if (file.renameTo(newFile)) {
                Toast.makeText(allCsvFilesActivity, "File renamed to " + newFile, 1).show();
            } else {
                // A failed rename is reported and changes no table, scan or list entry.
                Toast.makeText(allCsvFilesActivity, "Can not rename to " + newFile, Toast.LENGTH_LONG).show();
                return;
            }
            // csvFiles is changed only at the end, so this read and the later ones all give the
            // old name.
            String favoriteName = allCsvFilesActivity.csvFiles.get(pos).name;
            // pendingFiles is emptied before each scan, so only that table's rows are matched.
            allCsvFilesActivity.pendingFiles.clear();
            FavoritesDatabase favoritesHelper = new FavoritesDatabase(allCsvFilesActivity);
            Cursor favoritesCursor = favoritesHelper.getAllFavourites();
            // moveToFirst returns false on an empty table, so no rows are added then.
            if (favoritesCursor.getCount() >= 0 && favoritesCursor.moveToFirst()) {
                do {
                    FileEntry fileEntry = new FileEntry(favoritesCursor.getString(1), favoritesCursor.getString(2));
                    allCsvFilesActivity.pendingFiles.add(fileEntry);
                } while (favoritesCursor.moveToNext());
            }
            favoritesCursor.close();
            favoritesHelper.close();
            int size = allCsvFilesActivity.pendingFiles.size();
            boolean isFavorite = false;
            int index = 0;
            while (true) {
                if (index < size) {
                    if (Objects.equals(allCsvFilesActivity.pendingFiles.get(index).name, favoriteName)) {
                        isFavorite = true;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // The old favourite row is removed by its name before renameFavorite receives the new
            // name and the full new path.
            if (isFavorite) {
                FavoritesDatabase favoritesDatabase = new FavoritesDatabase(allCsvFilesActivity);
                favoritesDatabase.removeFavourite(allCsvFilesActivity.csvFiles.get(pos).name);
                favoritesDatabase.renameFavorite(newName + ".csv", folder + newName + ".csv");
                favoritesDatabase.close();
            }
            String recentName = allCsvFilesActivity.csvFiles.get(pos).name;
            allCsvFilesActivity.pendingFiles.clear();
            Cursor recentCursor = new FavoritesDatabase(allCsvFilesActivity).getReadableDatabase().rawQuery("select * from recent", null);
            if (recentCursor.getCount() >= 0 && recentCursor.moveToFirst()) {
                do {
                    FileEntry recentEntry = new FileEntry(recentCursor.getString(1), recentCursor.getString(2));
                    allCsvFilesActivity.pendingFiles.add(recentEntry);
                } while (recentCursor.moveToNext());
            }
            recentCursor.close();
            // The helper made for this query has no name; closing its database releases it.
            ((SQLiteCursor) recentCursor).getDatabase().close();
            int recentSize = allCsvFilesActivity.pendingFiles.size();
            boolean isRecent = false;
            int recentIndex = 0;
            while (true) {
                if (recentIndex >= recentSize) {
                    break;
                }
                if (Objects.equals(allCsvFilesActivity.pendingFiles.get(recentIndex).name, recentName)) {
                    isRecent = true;
                    break;
                }
                recentIndex++;
            }
            // Same pattern for recent: the row whose filename equals the old name is deleted, then
            // renameRecent receives the new name and path.
            if (isRecent) {
                FavoritesDatabase recentDatabase = new FavoritesDatabase(allCsvFilesActivity);
                String oldName = allCsvFilesActivity.csvFiles.get(pos).name;
                recentDatabase.getWritableDatabase().delete("recent", "filename = ?", new String[]{oldName});
                recentDatabase.renameRecent(newName + ".csv", folder + newName + ".csv");
                recentDatabase.close();
            }
        }
        // Both the old and the new path are scanned, so the media index can drop the one and pick
        // up the other.
        MediaScannerConnection.scanFile(allCsvFilesActivity, new String[]{file.toString()}, new String[]{".csv"}, null);
        MediaScannerConnection.scanFile(allCsvFilesActivity, new String[]{newFile.toString()}, new String[]{".csv"}, null);
        // The entry is updated in place, and notifyDataSetChanged redraws the adapter's rows from
        // it.
        allCsvFilesActivity.csvFiles.get(pos).name = newName + ".csv";
        allCsvFilesActivity.csvFiles.get(pos).path = newFile.getPath();
        allCsvFilesActivity.adapter.notifyDataSetChanged();
    }
}
