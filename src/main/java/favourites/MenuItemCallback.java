/*
 * Acts on the choice made in a file row's popup menu for PdfListAdapter. It uses the adapter's db,
 * cursor, pending and query fields as scratch state that is shared across calls.
 */
package favourites;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import database.FavoritesDatabase;
import model.FileEntry;

public final class MenuItemCallback implements PopupMenu.OnMenuItemClickListener {
    public final PdfListAdapter adapter;
    public final int position;

    public MenuItemCallback(PdfListAdapter pdfListAdapter, int position) {
        this.adapter = pdfListAdapter;
        this.position = position;
    }

    /**
     * Rename hands the row to the screen's rename dialog; Add to favourites stores the row unless a
     * favourite of that name is already stored.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Read before the branch, so a position outside items throws IndexOutOfBoundsException
        // whichever item was chosen.
        FileEntry entry = adapter.items.get(position);
        if (menuItem.getItemId() == R.id.rename) {
            adapter.listener.onItemAction(position);
        } else if (menuItem.getItemId() == R.id.add_favourite) {
            adapter.db = new FavoritesDatabase(adapter.context);
            adapter.cursor = adapter.db.getAllFavourites();
            // Cleared so that the duplicate check sees only the rows loaded now.
            adapter.pending.clear();
            // A fresh cursor sits before the first row, so moveToNext visits every row and visits
            // none when the table is empty.
            while (adapter.cursor.moveToNext()) {
                adapter.pending.add(new FileEntry(adapter.cursor.getString(1), adapter.cursor.getString(2)));
            }
            adapter.cursor.close();
            adapter.query = entry.name;
            // Exact, case-sensitive name match; "Data.csv" and "data.csv" count as different
            // favourites.
            if (adapter.pending.stream().noneMatch(stored -> stored.name.equals(adapter.query))) {
                adapter.db.renameFavorite(entry.name, entry.path);
            }
            // Shown even when a favourite of that name was already stored and nothing was written.
            Toast.makeText(adapter.context, "Added to favourites", Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes the click for both menu items and for any other item.
        return true;
    }
}
