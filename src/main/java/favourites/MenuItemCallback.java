package favourites;

import androidx.appcompat.widget.PopupMenu;

/**
 * Carries the adapter and the bound row position for item clicks from PdfMenuClickListener.
 */
public final class MenuItemCallback implements PopupMenu.a_2 {
    public final PdfListAdapter adapter;
    public final int position;

    public MenuItemCallback(PdfListAdapter pdfListAdapter, int position) {
        this.adapter = pdfListAdapter;
        this.position = position;
    }
}
