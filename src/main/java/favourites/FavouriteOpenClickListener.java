/*
 * Forwards a tap on a favourite row to the adapter's FileClickListener, passing the entry's path
 * and name and the bind-time position. The entry object is held directly, so the click reports the
 * entry shown at bind time even if the list changes later.
 */
package favourites;

import android.view.View;

import model.FileEntry;

public final class FavouriteOpenClickListener implements View.OnClickListener {
    public final FavouritesAdapter adapter;
    public final FileEntry item;
    public final int position;

    public FavouriteOpenClickListener(FavouritesAdapter favouritesAdapter, FileEntry fileEntry, int position) {
        this.adapter = favouritesAdapter;
        this.item = fileEntry;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavouritesAdapter favouritesAdapter = this.adapter;
        FileEntry fileEntry = this.item;
        int position = this.position;
        favouritesAdapter.listener.onFileClick(fileEntry.path, fileEntry.name, position);
    }
}
