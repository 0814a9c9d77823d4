// Stand-in for the cleveroad AdaptiveTableLayout library, which no registry serves here (see README).
package com.cleveroad.adaptivetablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tablelayout.AbstractTableAdapter;
import tablelayout.ViewHolder;

/**
 * A table that scrolls both ways while its column headers stay on top, its row headers on the
 * left and the corner in place.
 */
public class AdaptiveTableLayout extends ViewGroup {
    private AbstractTableAdapter adapter;
    /** Row and column of each child, in child order. */
    private final List<int[]> cellOf = new ArrayList<>();
    private int scrollOffsetX;
    private int scrollOffsetY;
    private float lastX;
    private float lastY;

    public AdaptiveTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbstractTableAdapter tableAdapter) {
        adapter = tableAdapter;
        notifyDataSetChanged();
    }

    /** Creates and binds every view again: cells first, so headers and the corner draw above. */
    public void notifyDataSetChanged() {
        removeAllViews();
        cellOf.clear();
        if (adapter == null) {
            return;
        }
        // This stub creates and binds a view for every cell at once. The library creates views
        // only for the cells on screen and reuses them.
        for (int row = 1; row < adapter.getRowCount(); row++) {
            for (int column = 1; column < adapter.getColumnCount(); column++) {
                ViewHolder holder = adapter.onCreateCellViewHolder(this);
                adapter.onBindCellViewHolder(holder, row, column);
                add(holder, row, column);
            }
        }
        for (int column = 1; column < adapter.getColumnCount(); column++) {
            ViewHolder holder = adapter.onCreateColumnHeaderViewHolder(this);
            adapter.onBindColumnHeaderViewHolder(holder, column);
            add(holder, 0, column);
        }
        for (int row = 1; row < adapter.getRowCount(); row++) {
            ViewHolder holder = adapter.onCreateRowHeaderViewHolder(this);
            adapter.onBindRowHeaderViewHolder(holder, row);
            add(holder, row, 0);
        }
        ViewHolder corner = adapter.onCreateCornerViewHolder(this);
        adapter.onBindCornerViewHolder(corner);
        add(corner, 0, 0);
        requestLayout();
    }

    private void add(ViewHolder holder, int row, int column) {
        addView(holder.getItemView());
        cellOf.add(new int[]{row, column});
    }

    private int width(int column) {
        return column == 0 ? adapter.getRowHeaderWidth() : adapter.getColumnWidth(column);
    }

    private int height(int row) {
        return row == 0 ? adapter.getColumnHeaderHeight() : adapter.getRowHeight(row);
    }

    /** Left edge of a column: headers stay at 0, the rest move with the scroll. */
    private int left(int column) {
        int x = 0;
        for (int c = 0; c < column; c++) {
            x += width(c);
        }
        return column == 0 ? 0 : x - scrollOffsetX;
    }

    private int top(int row) {
        int y = 0;
        for (int r = 0; r < row; r++) {
            y += height(r);
        }
        return row == 0 ? 0 : y - scrollOffsetY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            int[] cell = cellOf.get(i);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width(cell[1]), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height(cell[0]), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int[] cell = cellOf.get(i);
            View child = getChildAt(i);
            int x = left(cell[1]);
            int y = top(cell[0]);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scrolling here comes only from dragging and is clamped to the table's edges. The library
        // also flings, and a long press lets the user drag rows and columns.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && adapter != null) {
            int maxX = Math.max(0, left(adapter.getColumnCount()) + scrollOffsetX - getWidth());
            int maxY = Math.max(0, top(adapter.getRowCount()) + scrollOffsetY - getHeight());
            scrollOffsetX = Math.min(maxX, Math.max(0, scrollOffsetX + (int) (lastX - event.getX())));
            scrollOffsetY = Math.min(maxY, Math.max(0, scrollOffsetY + (int) (lastY - event.getY())));
            requestLayout();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
