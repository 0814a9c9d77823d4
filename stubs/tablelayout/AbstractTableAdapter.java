// Stand-in for the cleveroad AdaptiveTableLayout library, which no registry serves here (see README).
package tablelayout;

import android.view.ViewGroup;

/**
 * Gives the table its size and views. Row 0 holds the column headers and column 0 the row
 * headers; cells start at row 1, column 1.
 */
public abstract class AbstractTableAdapter {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract int getColumnWidth(int column);

    public abstract int getRowHeight(int row);

    public abstract int getRowHeaderWidth();

    public abstract int getColumnHeaderHeight();

    public abstract ViewHolder onCreateCellViewHolder(ViewGroup parent);

    public abstract ViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent);

    public abstract ViewHolder onCreateRowHeaderViewHolder(ViewGroup parent);

    public abstract ViewHolder onCreateCornerViewHolder(ViewGroup parent);

    public abstract void onBindCellViewHolder(ViewHolder holder, int row, int column);

    public abstract void onBindColumnHeaderViewHolder(ViewHolder holder, int column);

    public abstract void onBindRowHeaderViewHolder(ViewHolder holder, int row);

    public abstract void onBindCornerViewHolder(ViewHolder holder);
}
