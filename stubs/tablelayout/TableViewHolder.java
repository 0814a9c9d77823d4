// Stand-in for the cleveroad AdaptiveTableLayout library, which no registry serves here (see README).
package tablelayout;

import android.view.View;

/** Holds one view of the table. */
public class TableViewHolder implements ViewHolder {
    public final View itemView;

    public TableViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public View getItemView() {
        return itemView;
    }
}
