/*
 * Click handler that shows a one-star rating: only the first star image is filled, the other four
 * get the empty drawable, and MainActivity's rating becomes 1.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class OneStarListener implements android.view.View.OnClickListener {
    public final ImageView button1;
    public final ImageView button2;
    public final ImageView button3;
    public final ImageView button4;
    public final ImageView button5;
    public final MainActivity activity;

    public OneStarListener(final ImageView imageView, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final MainActivity mainActivity) {
        button1 = imageView;
        button2 = imageView1;
        button3 = imageView2;
        button4 = imageView3;
        button5 = imageView4;
        activity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        button1.setImageResource(R.drawable.fav_icon_star);
        // All four remaining images are reset, since an earlier click may have filled them.
        button2.setImageResource(R.drawable.star_unfill);
        button3.setImageResource(R.drawable.star_unfill);
        button4.setImageResource(R.drawable.star_unfill);
        button5.setImageResource(R.drawable.star_unfill);
        // 1 falls in RequestReviewListener's 1-to-3 range, which opens the feedback email instead
        // of the store review.
        activity.rating = 1;
    }
}
