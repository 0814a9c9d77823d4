/*
 * Shows a grid of strings as a scrollable table with column headers, row headers and a corner
 * cell, drawing its counts and values from a TableDataSource. Row 0 and column 0 of the source
 * supply the header and corner text, while body cells pass their positions straight to getValue.
 * Each body cell shows its text and also hands that same string to Glide as an image model. An
 * ImageLoadListener then keeps either the image or the text visible. Sizes come from dimension
 * resources read once in the constructor, and header accents cycle through CELL_COLORS by
 * position.
 */
package app.table;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Util;
import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import java.util.Objects;

import tablelayout.AbstractTableAdapter;
import tablelayout.TableViewHolder;
import tablelayout.ViewHolder;

public class DataTableAdapter extends AbstractTableAdapter {
    /**
     * Declared through the empty TableData interface, but every read casts it to TableDataSource,
     * so the object passed in must be of that type.
     */
    public final TableData<String, String, String, String> dataSource;
    public final LayoutInflater inflater;

    /**
     * Pixel sizes resolved once from resources; they apply uniformly, since the size getters
     * ignore their index argument.
     */
    public final int columnWidth;
    public final int rowHeight;
    public final int columnHeaderHeight;
    public final int rowHeaderWidth;

    public DataTableAdapter(Context context, final TableData<String, String, String, String> dataSource) {
        super();
        inflater = LayoutInflater.from(context);
        this.dataSource = dataSource;
        Resources r = context.getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels, so the layout works with
        // ints.
        this.columnWidth = r.getDimensionPixelSize(R.dimen.column_width);
        this.rowHeight = r.getDimensionPixelSize(R.dimen.row_height);
        this.columnHeaderHeight = r.getDimensionPixelSize(R.dimen.column_header_height);
        this.rowHeaderWidth = r.getDimensionPixelSize(R.dimen.row_header_width);
    }

    public static class CellViewHolder extends TableViewHolder {
        public TextView text;
        public ImageView image;

        public CellViewHolder(View itemView, ImageLoadListener imageLoadListener) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvText);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
        }
    }

    public static class ColumnHeaderViewHolder extends TableViewHolder {
        public TextView text;
        public View line;
        public View gradient;

        public ColumnHeaderViewHolder(View itemView, ImageLoadListener imageLoadListener) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvText);
            gradient = itemView.findViewById(R.id.vGradient);
            line = itemView.findViewById(R.id.vLine);
        }
    }

    public static class RowHeaderViewHolder extends TableViewHolder {
        public TextView text;

        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvText);
        }
    }

    public static class CornerViewHolder extends TableViewHolder {
        public TextView text;

        public CornerViewHolder(View itemView, ImageLoadListener imageLoadListener) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvText);
        }
    }

    @Override
    public int getColumnCount() {
        // The cast throws ClassCastException if the source given to the constructor is not a
        // TableDataSource.
        return ((TableDataSource) dataSource).columnCount;
    }

    @Override
    public int getRowCount() {
        return ((TableDataSource) dataSource).rowCount;
    }

    @Override
    public int getColumnWidth(int i) {
        return columnWidth;
    }

    @Override
    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }

    @Override
    public int getRowHeight(int i) {
        return rowHeight;
    }

    @Override
    public int getColumnHeaderHeight() {
        return columnHeaderHeight;
    }

    /**
     * ARGB accent colors for headers, picked by position modulo the array length, so with 16
     * entries position 17 reuses index 1.
     */
    public static final int[] CELL_COLORS = new int[]{
            -1693168,
            -1499549,
            -6543440,
            -10011977,
            -12627531,
            -11110404,
            -16537100,
            -16728876,
            -16738680,
            -14312668,
            -7617718,
            -3285959,
            -5317,
            -16121,
            -26624,
            -43230,
    };

    @Override
    public ViewHolder onCreateCellViewHolder(ViewGroup parent) {
        return new CellViewHolder(inflater.inflate(R.layout.item_card, parent, false), null);
    }

    @Override
    public void onBindCellViewHolder(ViewHolder holder, int rowPosition, int columnPosition) {
        // Holders are recycled, so both views are reset below before a new load decides which one
        // stays visible.
        CellViewHolder cellViewHolder = (CellViewHolder) holder;

        String text = ((TableDataSource) dataSource).getValue(rowPosition, columnPosition);
        // isEmpty also covers null, which keeps the trim below from throwing and gives Glide an
        // empty model instead.
        if (TextUtils.isEmpty(text)) text = "";

        text = text.trim();

        cellViewHolder.text.setVisibility(View.VISIBLE);
        cellViewHolder.image.setVisibility(View.VISIBLE);
        cellViewHolder.text.setText(text);

        RequestManager requestManager = Glide.with(cellViewHolder.image.getContext());
        // The trimmed cell text doubles as the Glide model, so a value that resolves as an image
        // source replaces the label through the listener.
        RequestBuilder requestBuilder = requestManager.asDrawable()
                .load(text)
                .apply(new RequestOptions().transform(new FitCenter()))
                .listener(new ImageLoadListener(this, cellViewHolder));

        // Load into the ImageView, choosing a transformation from its scale type
        ImageView imageView = cellViewHolder.image;
        // Glide's into() must run on the main thread, and this check throws otherwise.
        Util.assertMainThread();
        Objects.requireNonNull(imageView, "Argument must not be null");
        BaseRequestOptions requestOptions = requestBuilder;
        // A scale-type transformation is only derived when no transformation has been set and
        // transformations are allowed; otherwise the builder is used as is.
        if (!requestBuilder.isTransformationSet() && requestBuilder.isTransformationAllowed() && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    // Cloning leaves requestBuilder untouched and gives this load its own options,
                    // such as an optional center crop for a CENTER_CROP view.
                    requestOptions = requestBuilder.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    requestOptions = requestBuilder.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.clone().optionalFitCenter();
                    break;
                // FIT_XY stretches in the view itself, so the bitmap is only shrunk to fit inside,
                // never cropped.
                case FIT_XY:
                    requestOptions = requestBuilder.clone().optionalCenterInside();
                    break;
                default:
                    break;
            }
        }
        // asDrawable() above makes Drawable the class the load ends in.
        Class targetClass = Drawable.class;
        ViewTarget target;
        // Bitmap loads need a bitmap target; Drawable.class lands in the else branch and gets a
        // DrawableImageViewTarget.
        if (Bitmap.class.equals(targetClass)) {
            target = new BitmapImageViewTarget(imageView);
        } else {
            // Any result class that is neither Bitmap nor a Drawable subtype has no matching
            // ImageView target, so it fails fast.
            if (!Drawable.class.isAssignableFrom(targetClass)) {
                throw new IllegalArgumentException("Unhandled class: " + targetClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageViewTarget(imageView);
        }
        ((RequestBuilder) requestOptions).into(target);
    }

    @Override
    public ViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent) {
        return new ColumnHeaderViewHolder(inflater.inflate(R.layout.item_header_column, parent, false), null);
    }

    @Override
    public ViewHolder onCreateRowHeaderViewHolder(ViewGroup parent) {
        return new RowHeaderViewHolder(inflater.inflate(R.layout.item_header_row, parent, false));
    }

    @Override
    public ViewHolder onCreateCornerViewHolder(ViewGroup parent) {
        return new CornerViewHolder(inflater.inflate(R.layout.item_header_left_top, parent, false), null);
    }

    @Override
    public void onBindCornerViewHolder(ViewHolder holder) {
        CornerViewHolder viewHolder = (CornerViewHolder) holder;
        // The corner shows the source's top-left value, the same cell that row 0 and column 0
        // header reads share.
        String s = ((TableDataSource) dataSource).getValue(0, 0);
        viewHolder.text.setText(s);
    }

    @Override
    public void onBindColumnHeaderViewHolder(ViewHolder holder, int position) {
        ColumnHeaderViewHolder viewHolder = (ColumnHeaderViewHolder) holder;
        // Position 3 gives CELL_COLORS[3], and position 19 wraps to the same index, 19 % 16 = 3.
        int color = CELL_COLORS[position % CELL_COLORS.length];

        String s = ((TableDataSource) dataSource).getValue(0, position);
        viewHolder.text.setText(s);

        // The gradient runs from the accent at alpha 50 of 255 on the left to fully transparent on
        // the right, while the line below gets the solid accent.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ColorUtils.setAlphaComponent(color, 50), 0});
        gradientDrawable.setCornerRadius(0f);
        viewHolder.gradient.setBackground(gradientDrawable);
        viewHolder.line.setBackgroundColor(color);
    }

    @Override
    public void onBindRowHeaderViewHolder(ViewHolder holder, int position) {
        RowHeaderViewHolder viewHolder = (RowHeaderViewHolder) holder;
        int color = CELL_COLORS[position % CELL_COLORS.length];

        // Row headers read column 0 of each row, mirroring how column headers read row 0.
        String s = ((TableDataSource) dataSource).getValue(position, 0);
        viewHolder.text.setText(s);
    }
}
