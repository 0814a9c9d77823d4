/*
 * Click handler that shows a four-star rating: the first four star images are filled, the fifth is
 * emptied, and 4 is stored as MainActivity's rating.
 */
package app.ads;

import android.widget.ImageView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class FourStarsListener implements android.view.View.OnClickListener {
    public final ImageView button1;
    public final ImageView button2;
    public final ImageView button3;
    public final ImageView button4;
    public final ImageView button5;
    public final MainActivity activity;

    public FourStarsListener(final ImageView imageView, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final MainActivity mainActivity) {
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
        // The fifth image is reset here because an earlier five-star click may have left it
        // filled.
        button5.setImageResource(R.drawable.star_unfill);
        // 4 is above 3, so RequestReviewListener starts the in-app review unless the rated
        // preference already says yes.
        activity.rating = 4;
    }
}
