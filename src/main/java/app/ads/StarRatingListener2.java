/*
 * One of a set of tap handlers for a five-star rating row; it takes the five star images and
 * MainActivity, redraws all five on each tap, and stores its own fixed rating, ignoring which view
 * was tapped.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

/**
 * Second-star tap: fills stars one and two, empties three to five, and records the rating 2 in
 * the activity's rating.
 */
public final class StarRatingListener2 implements View.OnClickListener {
    public final ImageView button1;
    public final ImageView button2;
    public final ImageView button3;
    public final ImageView button4;
    public final ImageView button5;
    public final MainActivity activity;

    /**
     * The stars must be passed first to fifth, since the handler fills by position and never
     * inspects the images.
     */
    public StarRatingListener2(ImageView button1, ImageView button2, ImageView button3, ImageView button4, ImageView button5, MainActivity activity) {
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView button1 = this.button1;
        ImageView button2 = this.button2;
        ImageView button3 = this.button3;
        ImageView button4 = this.button4;
        ImageView button5 = this.button5;
        MainActivity mainActivity = this.activity;
        int requestCode = MainActivity.defaultRequestCode;
        button1.setImageResource(R.drawable.fav_icon_star);
        button2.setImageResource(R.drawable.fav_icon_star);
        // Every image is set on each tap, so going from a rating of 5 down to 2 clears stars three
        // to five instead of leaving them filled.
        button3.setImageResource(R.drawable.star_unfill);
        button4.setImageResource(R.drawable.star_unfill);
        button5.setImageResource(R.drawable.star_unfill);
        // rating carries the chosen rating; StarRatingListener3 stores 3 the same way.
        mainActivity.rating = 2;
    }
}
