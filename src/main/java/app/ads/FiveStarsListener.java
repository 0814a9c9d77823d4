/*
 * Click handler that shows a five-star rating: all five star images are filled, and 5 is stored as
 * MainActivity's rating for the submit step to read.
 */
package app.ads;

import android.widget.ImageView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class FiveStarsListener implements android.view.View.OnClickListener {
    public final ImageView button1;
    public final ImageView button2;
    public final ImageView button3;
    public final ImageView button4;
    public final ImageView button5;
    public final MainActivity activity;

    /**
     * The images must be passed in star order, first to fifth, because each star listener fills a
     * leading run of them; a mixed order would show a broken row.
     */
    public FiveStarsListener(final ImageView imageView, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final MainActivity mainActivity) {
        button1 = imageView;
        button2 = imageView1;
        button3 = imageView2;
        button4 = imageView3;
        button5 = imageView4;
        activity = mainActivity;
    }

    @Override
    public final void onClick(final android.view.View view) {
        button1.setImageResource(R.drawable.fav_icon_star);
        button2.setImageResource(R.drawable.fav_icon_star);
        button3.setImageResource(R.drawable.fav_icon_star);
        button4.setImageResource(R.drawable.fav_icon_star);
        button5.setImageResource(R.drawable.fav_icon_star);
        // RequestReviewListener reads this value: above 3 leads to the in-app review, and 1 to 3
        // leads to the feedback email.
        activity.rating = 5;
    }
}
