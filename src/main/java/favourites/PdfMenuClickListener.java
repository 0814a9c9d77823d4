/*
 * Opens the popup menu for a file row. When the row's menu button is tapped, it anchors a
 * PopupMenu to that button, inflates the file option menu, and passes the chosen item to a
 * MenuItemCallback. The callback gets the adapter and the position that was captured at bind time.
 */
package favourites;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

public final class PdfMenuClickListener implements View.OnClickListener {
    public final PdfListAdapter adapter;
    public final PdfListAdapter.PdfViewHolder holder;
    public final int position;

    public PdfMenuClickListener(PdfListAdapter pdfListAdapter, PdfListAdapter.PdfViewHolder pdfViewHolder, int position) {
        this.adapter = pdfListAdapter;
        this.holder = pdfViewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfListAdapter pdfListAdapter = this.adapter;
        PdfListAdapter.PdfViewHolder pdfViewHolder = this.holder;
        final int position = this.position;
        PopupMenu popupMenu = new PopupMenu(pdfListAdapter.context, pdfViewHolder.menuButton);
        popupMenu.inflate(R.menu.option_menu);
        // The callback looks up the entry by this position when the item is chosen, not when the
        // menu opens.
        popupMenu.setOnMenuItemClickListener(new MenuItemCallback(pdfListAdapter, position));
        popupMenu.show();
    }
}
