package app.table;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A CSV file read whole: a plain path or a content Uri. A file that cannot be read has no rows.
 */
public class CsvDocument extends TableDataSource {
    public final List<CSVRecord> rows = new ArrayList<>();

    public CsvDocument(Context context, Uri uri) {
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (CSVRecord record : CSVFormat.DEFAULT.parse(reader)) {
                rows.add(record);
                columnCount = Math.max(columnCount, record.size());
            }
        } catch (Exception e) {
            Log.d("CsvDocument", e.toString());
            rows.clear();
            columnCount = 0;
        }
        rowCount = rows.size();
    }

    /** The value at row and column; "" past the end of a short row. */
    @Override
    public String getValue(int row, int column) {
        CSVRecord record = rows.get(row);
        return column < record.size() ? record.get(column) : "";
    }
}
