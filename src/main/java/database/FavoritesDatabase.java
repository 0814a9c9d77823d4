/*
 * Keeps favorites.db at version 1, with two tables of the same shape: favourites and recent. Rows
 * are only ever inserted through the rename methods or deleted by exact file name, so inserting
 * one name twice gives two rows.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourite and recently opened files, each row an id, the file name and its path.
 */
public class FavoritesDatabase extends SQLiteOpenHelper {
    public static final String FAVOURITES = "favourites";

    public FavoritesDatabase(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order id, filename, path is what readers index by, so path is column 2 of a
        // full query.
        db.execSQL("create table " + FAVOURITES + " (id integer primary key autoincrement, filename text, path text)");
        db.execSQL("create table recent (id integer primary key autoincrement, filename text, path text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAllFavourites() {
        // Returns all columns of all rows in no set order; the cursor stays open for the caller to
        // close.
        return getReadableDatabase().query(FAVOURITES, null, null, null, null, null, null);
    }

    public void removeFavourite(String name) {
        // Deletes every favourites row whose filename matches exactly, whatever its path.
        getWritableDatabase().delete(FAVOURITES, "filename = ?", new String[]{name});
    }

    public void renameFavorite(String name, String path) {
        // Only inserts, so a row under the old name stays until removeFavourite deletes it.
        insert(FAVOURITES, name, path);
    }

    public void renameRecent(String name, String path) {
        insert("recent", name, path);
    }

    private void insert(String table, String name, String path) {
        ContentValues values = new ContentValues();
        values.put("filename", name);
        values.put("path", path);
        getWritableDatabase().insert(table, null, values);
    }
}
