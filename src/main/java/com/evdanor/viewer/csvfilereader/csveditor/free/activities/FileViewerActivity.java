/*
 * Reads the string from the "path" extra, parses it as a Uri and loads the file into a
 * CsvDocument. It shows the document in an AdaptiveTableLayout through DataTableAdapter. A
 * document with no rows or no columns shows a toast and closes the screen.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import androidx.appcompat.app.AppCompatActivity;

import app.table.CsvDocument;
import app.table.DataTableAdapter;

public class FileViewerActivity extends AppCompatActivity {

    public AdaptiveTableLayout tableLayout;
    public CsvDocument csvDocument;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_viewer);
        // Both list screens put the file path under this key.
        String csvFilePath = getIntent().getStringExtra("path");

        Log.d("xnshbxhsbhx",csvFilePath+"");

        try {
            this.csvDocument = new CsvDocument(this, Uri.parse(csvFilePath));
            // Both counts must be positive; for example, a file with rows but zero columns also
            // takes the toast-and-finish branch.
            if (csvDocument.rowCount > 0 && csvDocument.columnCount > 0) {
                tableLayout = findViewById(R.id.adaptiveTableLayout);
                tableLayout.setAdapter(new DataTableAdapter(this, csvDocument));
                tableLayout.notifyDataSetChanged();
            } else {
                Toast.makeText(this, getString(R.string.can_not_read_file), Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Log.d("TAG", e.toString());
        }


    }
}
