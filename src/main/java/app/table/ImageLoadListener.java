/*
 * Switches a recycled table cell between its text label and its image, depending on how that
 * cell's Glide load ends.
 */
package app.table;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.table.DataTableAdapter.CellViewHolder;

public class ImageLoadListener implements RequestListener {
    public final CellViewHolder holder;

    public ImageLoadListener(DataTableAdapter adapter, CellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // INVISIBLE keeps the image's layout space, and returning false lets Glide still apply its
        // normal failure handling to the target.
        holder.image.setVisibility(View.INVISIBLE);
        holder.text.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.image.setVisibility(View.VISIBLE);
        holder.text.setVisibility(View.INVISIBLE);

        return false;
    }
}
