// Stand-in for the cleveroad AdaptiveTableLayout library, which no registry serves here (see README).
package tablelayout;

import android.view.View;

/** A view of the table: the corner, a header or a cell. */
public interface ViewHolder {
    View getItemView();
}
