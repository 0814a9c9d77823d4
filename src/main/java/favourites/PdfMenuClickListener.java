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
        new i.f_2(pdfListAdapter.context).inflate(R.menu.option_menu, popupMenu.b);
        popupMenu.e = new MenuItemCallback(pdfListAdapter, position);
        if (popupMenu.d.f()) {
        } else {
            // Reached when the check on popupMenu.d fails. No menu is shown in that case.
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
