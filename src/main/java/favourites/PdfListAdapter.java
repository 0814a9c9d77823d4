/*
 * RecyclerView adapter that lists files by name with text filtering. Rows offer an open action and
 * a menu for rename and add to favourites. items is the list that is counted and bound, and it is
 * the same list the caller passed in. The filter rebuilds items from allItems. Unlike
 * FavouritesAdapter, this adapter's listeners keep only a position and look up the entry in items
 * when clicked. The public db, cursor, pending and query fields are scratch state written by
 * MenuItemCallback.
 */
package favourites;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import java.util.ArrayList;
import java.util.List;

import database.FavoritesDatabase;
import model.FileEntry;
import listeners.FileClickListener;

public class PdfListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Starts empty in the constructor; the filter searches only this list, so it must be filled
     * before filtering or every search empties the display.
     */
    public List<FileEntry> allItems;
    /**
     * Refilled from the favourites table each time add to favourites is chosen.
     */
    public ArrayList<FileEntry> pending = new ArrayList<>();
    public FileClickListener listener;
    public FavoritesDatabase db;
    public Cursor cursor;
    /**
     * Holds the name last checked for an existing favourite.
     */
    public String query;
    public Context context;
    public List<FileEntry> items; // current filtered list
    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<FileEntry> filteredList = new ArrayList<>();
            // A null or empty constraint restores every entry in allItems.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                // Lowercased and trimmed substring match: "  csv " matches "Sales.CSV".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (FileEntry item : allItems) {
                    if (item.name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items.clear();
            // Runs on the UI thread after performFiltering finishes; because items is the caller's
            // list, the caller sees the filtered contents too.
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PdfViewHolder pdfHolder = (PdfViewHolder) holder;
        FileEntry current = items.get(position);
        pdfHolder.title.setText(current.name);
        // Only the index is captured, so a click resolves to whatever entry sits at that index in
        // items when it is tapped.
        pdfHolder.openLayout.setOnClickListener(new PdfOpenClickListener(this, position));
        pdfHolder.menuButton.setOnClickListener(new PdfMenuClickListener(this, pdfHolder, position));
    }


    public PdfListAdapter(Context context, ArrayList<FileEntry> items, FileClickListener listener) {
        new ArrayList<>();
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.items = items;
        this.allItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model, parent, false);
        return new PdfViewHolder(v);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public static class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView menuButton;
        public LinearLayout openLayout;

        public PdfViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name_id);
            menuButton = itemView.findViewById(R.id.adp_menu);
            openLayout = itemView.findViewById(R.id.openpdf_lay);
        }
    }

}
