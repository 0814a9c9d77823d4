/*
 * Checks under Robolectric that a CSV file written into the app's files folder is parsed and shown
 * by the viewer screen. Each test writes its text with write. It then either starts the viewer
 * through view, with the file's path as the "path" extra, or builds the parsed document directly.
 * The cases cover quoting rules, short rows, the table's child order and header layout, and an
 * empty or missing file.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FileViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.table.CsvDocument;
import app.table.DataTableAdapter;

@RunWith(RobolectricTestRunner.class)
public class CsvViewerTest {

    /**
     * Overwrites any earlier file of the same name, so tests can reuse a name; the returned file's
     * path is what the viewer and the parser receive.
     */
    static File write(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    static FileViewerActivity view(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewerActivity.class).putExtra("path", file.getPath());
        // setup() drives the activity through create, start and resume, so the table is laid out
        // before the assertions read its children and their bounds.
        return Robolectric.buildActivity(FileViewerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCsvAsATable() throws Exception {
        // The text mixes a quoted header holding a comma, doubled quotes inside a quoted cell and
        // a short last row, so one screen covers each quoting case.
        FileViewerActivity activity = view(write("t.csv", "id,city,\"note, quoted\"\n1,Oslo,\"say \"\"hi\"\"\"\n2,Rome\n"));
        AdaptiveTableLayout table = activity.findViewById(R.id.adaptiveTableLayout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            texts.add(((TextView) table.getChildAt(i).findViewById(R.id.tvText)).getText().toString());
        }
        // Cells row by row, then the column headers, the row headers and the corner.
        assertEquals(List.of("Oslo", "say \"hi\"", "Rome", "", "city", "note, quoted", "1", "2", "id"), texts);
        // Child 4 is the first column header after the four cells (Oslo, say "hi", Rome and the
        // empty pad), that is "city", and its line color is expected to be the entry at index 1 of
        // CELL_COLORS.
        View cityHeader = table.getChildAt(4);
        assertEquals(DataTableAdapter.CELL_COLORS[1],
                ((ColorDrawable) cityHeader.findViewById(R.id.vLine).getBackground()).getColor());
        // Child 8 is the corner "id"; the checks pin it to the left edge at the row header width,
        // with column headers starting at its right and the first cell starting at its bottom.
        View corner = table.getChildAt(8);
        assertEquals(0, corner.getLeft());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.row_header_width), corner.getWidth());
        assertEquals(corner.getRight(), cityHeader.getLeft());
        assertEquals(corner.getBottom(), table.getChildAt(0).getTop());
    }

    @Test
    public void anEmptyFileToastsAndFinishes() throws Exception {
        FileViewerActivity activity = view(write("empty.csv", ""));
        assertEquals(activity.getString(R.string.can_not_read_file), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parsingRules() throws Exception {
        CsvDocument doc = new CsvDocument(RuntimeEnvironment.getApplication(),
                Uri.parse(write("p.csv", "a,\"b,c\",\"d\"\"e\"\n\"multi\nline\"\nx,y,z,w\n").getPath()));
        // Three records, not four, because the quoted "multi\nline" keeps its newline inside one
        // cell; the four columns come from the widest row, x,y,z,w.
        assertEquals(3, doc.rowCount);
        assertEquals(4, doc.columnCount);
        assertEquals("b,c", doc.getValue(0, 1));
        assertEquals("d\"e", doc.getValue(0, 2));
        assertEquals("multi\nline", doc.getValue(1, 0));
        // Rows shorter than the widest are padded, so the one-cell second row reads an empty
        // string at column 3.
        assertEquals("", doc.getValue(1, 3));
        assertEquals("w", doc.getValue(2, 3));

        // A path that does not exist gives an empty document with zero rows and columns instead of
        // an exception.
        CsvDocument missing = new CsvDocument(RuntimeEnvironment.getApplication(), Uri.parse("/no/such/file.csv"));
        assertEquals(0, missing.rowCount);
        assertEquals(0, missing.columnCount);
    }
}
