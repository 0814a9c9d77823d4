/*
 * Forwards a tap on a file row to the adapter's FileClickListener. The path and name are read from
 * items at click time using the bind-time position, so an index beyond the current list throws
 * IndexOutOfBoundsException.
 */
package favourites;

import android.view.View;

public final class PdfOpenClickListener implements View.OnClickListener {
    public final PdfListAdapter adapter;
    public final int position;

    public PdfOpenClickListener(PdfListAdapter pdfListAdapter, int position) {
        this.adapter = pdfListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfListAdapter pdfListAdapter = this.adapter;
        int position = this.position;
        pdfListAdapter.listener.onFileClick(pdfListAdapter.items.get(position).path, pdfListAdapter.items.get(position).name, position);
    }
}
