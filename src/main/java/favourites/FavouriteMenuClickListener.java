/*
 * Opens the options popup for one favourite row. When the row's menu button is tapped, it anchors
 * a PopupMenu to that button, inflates the favourites option menu, and passes the chosen item to a
 * FavouriteMenuItemListener. That listener gets the same adapter, entry and position that were
 * captured when the row was bound.
 */
package favourites;

import android.view.View;
import android.widget.PopupMenu;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import java.util.Objects;

import model.FileEntry;

public final class FavouriteMenuClickListener implements View.OnClickListener {
    public final FavouritesAdapter adapter;
    public final FavouritesAdapter.FavouriteViewHolder holder;
    public final FileEntry item;
    public final int position;

    public FavouriteMenuClickListener(FavouritesAdapter favouritesAdapter, FavouritesAdapter.FavouriteViewHolder favouriteViewHolder, FileEntry fileEntry, int position) {
        this.adapter = favouritesAdapter;
        this.holder = favouriteViewHolder;
        this.item = fileEntry;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavouritesAdapter favouritesAdapter = this.adapter;
        FavouritesAdapter.FavouriteViewHolder favouriteViewHolder = this.holder;
        final FileEntry item = this.item;
        final int position = this.position;
        // Throws NullPointerException before any menu is built if the adapter reference is null.
        Objects.requireNonNull(favouritesAdapter);
        PopupMenu popupMenu = new PopupMenu(favouritesAdapter.context, favouriteViewHolder.menuButton);
        popupMenu.inflate(R.menu.db_option_menu);
        // The entry and position passed on are the bind-time values, so the menu acts on the row
        // as it was last bound.
        popupMenu.setOnMenuItemClickListener(new FavouriteMenuItemListener(favouritesAdapter, item, position));
        popupMenu.show();
    }
}
