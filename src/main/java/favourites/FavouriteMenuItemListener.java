/*
 * Carries out the choice made in a favourite row's popup menu. Share turns the entry's path into a
 * FileProvider content URI and offers it through a chooser. Remove reloads every stored favourite
 * into the adapter, and deletes the entry only when a stored favourite has the same name. It then
 * updates the adapter's list and tells the screen's listener when the list becomes empty. The
 * method returns false for every item.
 */
package favourites;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

import database.FavoritesDatabase;
import model.FileEntry;

public final class FavouriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FavouritesAdapter adapter;
    public final FileEntry item;
    public final int position;

    public FavouriteMenuItemListener(FavouritesAdapter favouritesAdapter, FileEntry fileEntry, int position) {
        this.adapter = favouritesAdapter;
        this.item = fileEntry;
        this.position = position;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FavouritesAdapter favouritesAdapter = this.adapter;
        FileEntry fileEntry = this.item;
        int position = this.position;
        Objects.requireNonNull(favouritesAdapter);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.Share_file) {
            File file = new File(fileEntry.path);
            // The authority is the app's package name plus ".provider"; FileProvider throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths.
            Uri uri = FileProvider.getUriForFile(favouritesAdapter.context, favouritesAdapter.context.getPackageName() + ".provider", file);
            Intent intent = new Intent();
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app may read the
            // shared URI.
            intent.addFlags(1);
            intent.setAction("android.intent.action.SEND");
            // The MIME type is fixed to application/pdf whatever the file's actual extension.
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.STREAM", uri);
            favouritesAdapter.context.startActivity(Intent.createChooser(intent, "Share File"));
        } else if (itemId == R.id.remove_pdf) {
            String name = fileEntry.name;
            boolean found = false;
            // A fresh database helper is stored on the adapter, replacing any earlier one, and is
            // closed at the end of this branch.
            FavoritesDatabase favoritesDatabase = new FavoritesDatabase(favouritesAdapter.context);
            favouritesAdapter.db = favoritesDatabase;
            favouritesAdapter.cursor = favoritesDatabase.getAllFavourites();
            // moveToFirst returns false on an empty cursor, so no rows are read then.
            if (favouritesAdapter.cursor.getCount() >= 0 && favouritesAdapter.cursor.moveToFirst()) {
                do {
                    favouritesAdapter.name = favouritesAdapter.cursor.getString(1);
                    String string = favouritesAdapter.cursor.getString(2);
                    FileEntry entry = new FileEntry(favouritesAdapter.name, string);
                    // Rows are appended to the adapter's favourites list without clearing it
                    // first, so it also keeps rows from earlier loads.
                    favouritesAdapter.favourites.add(entry);
                } while (favouritesAdapter.cursor.moveToNext());
            }
            favouritesAdapter.cursor.close();
            // Linear scan with exact, case-sensitive name equality that stops at the first match.
            Iterator<FileEntry> it = favouritesAdapter.favourites.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().name.equals(name)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                // The database row is removed by name, but the list row is removed by the
                // bind-time index.
                favouritesAdapter.db.removeFavourite(fileEntry.name);
                favouritesAdapter.items.remove(position);
                favouritesAdapter.notifyItemRangeRemoved(position, 1);
                int size = favouritesAdapter.items.size();
                // Rebinding from the removed index onward gives the shifted rows new listeners
                // with their updated positions.
                favouritesAdapter.notifyItemRangeChanged(position, size);

                if (favouritesAdapter.items.isEmpty()) {
                    // Only reached when the last row was removed, so the listener always receives
                    // 0 here.
                    favouritesAdapter.listener.onItemAction(favouritesAdapter.items.size());
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(favouritesAdapter.context, "Removed from favourites", 0).show();
            }
            // Closed before the next removal replaces it.
            favouritesAdapter.db.close();
        }
        return false;
    }
}
