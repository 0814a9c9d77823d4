/*
 * RecyclerView adapter that lists favourites by name and supports text filtering. items is the
 * list that is counted and bound. allItems is the only source the filter searches, and publishing
 * a result replaces the contents of items. Each bind attaches new open and menu listeners that
 * carry the entry and position. db, cursor, favourites and name are working state written by
 * FavouriteMenuItemListener during a removal.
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

public class FavouritesAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Starts empty in the constructor; filtering draws only from this list, so until it is filled
     * every search, including an empty one, empties the displayed list.
     */
    public List<FileEntry> allItems;
    public FileClickListener listener;


    /**
     * This is the caller's own list, not a copy, so filtering and removals change the caller's
     * list as well.
     */
    public List<FileEntry> items; // current filtered list

    public Context context;

    public FavoritesDatabase db;
    public Cursor cursor;
    /**
     * Filled by each removal's reload and never cleared here, so it can hold duplicates.
     */
    public ArrayList<FileEntry> favourites = new ArrayList<>();
    public String name;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FavouriteViewHolder pdfHolder = (FavouriteViewHolder) holder;
        FileEntry current = items.get(position);
        pdfHolder.title.setText(current.name);
        // Both listeners capture the position at bind time; notifyItemRangeChanged after a removal
        // rebinds later rows so their captured positions stay current.
        pdfHolder.openLayout.setOnClickListener(new FavouriteOpenClickListener(this, current, position));
        pdfHolder.menuButton.setOnClickListener(new FavouriteMenuClickListener(this, pdfHolder, current, position));
    }


    public FavouritesAdapter(Context context, ArrayList<FileEntry> items, FileClickListener listener) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model, parent, false);
        return new FavouriteViewHolder(v);
    }

    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<FileEntry> filteredList = new ArrayList<>();
            // A null or empty constraint yields every entry in allItems.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                // The pattern is lowercased and trimmed and matched as a substring, so "  Rep "
                // matches "Q3_report.csv".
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
            // Filter calls publishResults on the UI thread, so items is only changed there, while
            // performFiltering reads allItems on a worker thread.
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    public static class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView menuButton;
        public LinearLayout openLayout;

        /**
         * Looks up the title, menu button and open area once per created row view, so binding only
         * sets text and listeners.
         */
        public FavouriteViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name_id);
            menuButton = itemView.findViewById(R.id.adp_menu);
            openLayout = itemView.findViewById(R.id.openpdf_lay);
        }
    }

    }
