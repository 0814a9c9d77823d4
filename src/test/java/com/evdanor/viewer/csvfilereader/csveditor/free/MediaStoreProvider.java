/*
 * Answers media store queries in Robolectric tests from an in-memory list. install replaces the
 * list and registers the provider under MediaStore.AUTHORITY. query then returns the rows whose
 * mime type equals the first selection argument, in four named columns. The other operations
 * change nothing and return null or 0.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The device's media store as the host answers it: the files a test lists, newest first. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Static, so rows set by install are visible to the instance Robolectric creates; they stay
     * for every later query until the next install clears them.
     */
    static final List<Object[]> FILES = new ArrayList<>();

    /** Registers the provider with the given files, each {name, date added, path, mime type}. */
    static void install(Object[]... files) {
        FILES.clear();
        FILES.addAll(List.of(files));
        // Registered after the list is filled, so the provider answers from the new rows.
        org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    static Object[] file(File file, long added) {
        // The mime type comes from the platform map for "csv", so the row matches a query whose
        // first selection argument is that same type.
        return new Object[]{file.getName(), added, file.getPath(), MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv")};
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "date_added", "_data", "mime_type"});
        // Only selectionArgs[0] is read; projection, selection and sortOrder are ignored, and
        // negating the date sorts newest first, e.g. rows added at 5 and 9 return 9 then 5.
        FILES.stream().filter(f -> f[3].equals(selectionArgs[0]))
                .sorted(Comparator.comparingLong(f -> -(long) f[1]))
                .forEach(cursor::addRow);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
