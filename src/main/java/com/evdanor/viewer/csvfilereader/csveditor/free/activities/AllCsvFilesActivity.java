/*
 * Lists the CSV files known to the MediaStore files table, newest first, in a one-column
 * RecyclerView. Tapping a file opens it in FileViewerActivity, with its path passed in the "path"
 * extra. The item action opens a rename dialog. onCreate builds csvFiles once and hands that same
 * list to PdfListAdapter. RenameFileListener gets this activity and a position, so positions from
 * the adapter must index csvFiles.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.AllCsvFilesClickListener;
import app.ads.CancelDialogListener;
import app.ads.RenameFileListener;
import app.ads.WifiAdActivity;
import favourites.PdfListAdapter;
import listeners.FileClickListener;
import model.FileEntry;

public final class AllCsvFilesActivity extends WifiAdActivity implements FileClickListener {
    public PdfListAdapter adapter;

    /**
     * Entries shown by the adapter, in query order (newest date_added first); onItemAction reads
     * names from it by position.
     */
    public ArrayList<FileEntry> csvFiles;
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public String selectedPath;
    public TextView emptyView;
    public ArrayList<FileEntry> pendingFiles;

    @Override // listeners.FileClickListener
    public void onItemAction(int i) {
        // Builds a rename dialog for the entry at position i; Save hands the edit field, this
        // activity and i to RenameFileListener, and Cancel uses the shared CancelDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rename File");
        EditText editText = new EditText(this);
        ArrayList<FileEntry> arrayList = this.csvFiles;
        String name = arrayList.get(i).name;
        // The edit field starts with the name minus ".csv"; replace removes every occurrence, so
        // "data.csv" shows "data" and "a.csv.csv" shows "a".
        editText.setText(name.replace(".csv", ""));
        // -1 is MATCH_PARENT, so the field fills the dialog's width and height.
        editText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        builder.setView(editText);
        builder.setPositiveButton("Save", new RenameFileListener(editText, AllCsvFilesActivity.this, i));
        builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_csv_files);
        this.emptyView = (TextView) findViewById(R.id.tv_all_files);
        this.csvFiles = new ArrayList();
        this.pendingFiles = new ArrayList();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new AllCsvFilesClickListener(this));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView = recycler;
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        this.csvFiles = new ArrayList<>();
        // The relative_path column is requested only on API 29 and above; the loop below reads
        // only _data and _display_name.
        String[] strArr = Build.VERSION.SDK_INT >= 29 ? new String[]{"_display_name", "date_added", "_data", "mime_type", "relative_path"} : new String[]{"_display_name", "date_added", "_data", "mime_type"};
        int i = Build.VERSION.SDK_INT;
        Uri uri;
        if (i >= 29) {
            uri = MediaStore.Files.getContentUri("external");
        } else {
            uri = MediaStore.Files.getContentUri("external");
        }
        // The cursor is always closed; a failed query or read is only logged
        try (Cursor cursorQuery = getContentResolver().query(uri, strArr, "mime_type = ?", new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv")}, "date_added DESC")) {
            if (cursorQuery.moveToFirst()) {
                // Column indexes are looked up once, before the loop, and reused for every row.
                int columnIndex = cursorQuery.getColumnIndex("_data");
                int columnIndex2 = cursorQuery.getColumnIndex("_display_name");
                do {
                    FileEntry fileEntry = new FileEntry(cursorQuery.getString(columnIndex2), cursorQuery.getString(columnIndex));

                    String path = fileEntry.path;
                    // Rows whose _data path no longer exists on disk are skipped, so csvFiles can
                    // hold fewer entries than the cursor has rows.
                    if (new File(path).exists()) {

                        ArrayList<FileEntry> arrayList = this.csvFiles;
                        arrayList.add(fileEntry);
                    }
                } while (cursorQuery.moveToNext());
            }
        } catch (Exception e) {
            Log.d("TAG", e.toString());
        }
        ArrayList<FileEntry> arrayList2 = this.csvFiles;

        this.csvFiles = arrayList2;
        // The adapter holds this same list instance and reports clicks and item actions back to
        // this activity.
        this.adapter = new PdfListAdapter(this, arrayList2, this);
        RecyclerView recycler2 = this.recyclerView;
        recycler2.setAdapter(this.adapter);
        ArrayList<FileEntry> arrayList3 = this.csvFiles;


        // The empty message shows when no file survived the query and existence check; the banner
        // ad loads only when at least one file is listed.
        if (arrayList3.isEmpty()) {
            TextView textView = this.emptyView;
            textView.setVisibility(View.VISIBLE);
        } else {
            TextView textView2 = this.emptyView;
            textView2.setVisibility(View.GONE);
            loadBannerAd();
        }
    }

    @Override
    public void onFileClick(String filePath, String fileName, int i) {

        // Only the path is used; fileName and the position are ignored.
        this.selectedPath = filePath;
        Intent intent = new Intent(this, FileViewerActivity.class);
        intent.putExtra("path", this.selectedPath);
        startActivity(intent);
    }
}
