/*
 * Tests the rating dialog that a back press opens on the home screen. ratingDialog presses back
 * and returns the newest dialog. filledStars counts the stars whose drawable came from the filled
 * star resource and checks that each one is filled or empty. The tests cover star picks, what yes
 * does for low, missing, repeated and high ratings, the no button, and the review flow listener
 * storing the "rated" flag in shared preferences.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.ReviewFlowListener;

@RunWith(RobolectricTestRunner.class)
public class RatingFlowTest {
    /**
     * Star buttons in order, so STARS[n - 1] is the n-th star.
     */
    static final int[] STARS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};

    static Dialog ratingDialog(MainActivity activity) {
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    static int filledStars(Dialog dialog) {
        int filled = 0;
        for (int id : STARS) {
            ImageView star = dialog.findViewById(id);
            // Compares the resource each drawable was built from, not the drawable objects.
            int res = shadowOf(star.getDrawable()).getCreatedFromResId();
            assertTrue(res == R.drawable.fav_icon_star || res == R.drawable.star_unfill);
            filled += res == R.drawable.fav_icon_star ? 1 : 0;
        }
        return filled;
    }

    @Test
    public void eachStarSetsItsRatingAndALowerPickEmptiesTheHigherStars() {
        MainActivity activity = HomeScreenTest.home(false);
        Dialog dialog = ratingDialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals(0, activity.rating);
        // The order mixes higher and lower picks, e.g. 5 then 1 must empty stars 2 to 5, so each
        // pick sets exactly its own count of filled stars.
        for (int stars : new int[]{5, 1, 4, 2, 3, 5, 3}) {
            dialog.findViewById(STARS[stars - 1]).performClick();
            assertEquals(stars, activity.rating);
            assertEquals(stars, filledStars(dialog));
        }
    }

    @Test
    public void lowRatingOpensTheFeedbackMailWithTheRating() {
        MainActivity activity = HomeScreenTest.home(false);
        Dialog dialog = ratingDialog(activity);
        dialog.findViewById(R.id.btn2).performClick();
        dialog.findViewById(R.id.yes_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A 2-star rating sends feedback by mail instead of closing, and the subject ends with the
        // chosen star count.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("App - Rating: 2 Stars."));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noRatingOrAlreadyRatedFinishesTheHomeScreen() {
        MainActivity activity = HomeScreenTest.home(false);
        // Yes with no star picked finishes the activity.
        ratingDialog(activity).findViewById(R.id.yes_btn).performClick();
        assertTrue(activity.isFinishing());

        MainActivity rated = HomeScreenTest.home(false);
        // With the "rated" preference already "yes", even a 5-star pick just finishes without
        // starting anything.
        rated.getSharedPreferences("rated", 0).edit().putString("rated", "yes").commit();
        Dialog dialog = ratingDialog(rated);
        dialog.findViewById(R.id.btn5).performClick();
        dialog.findViewById(R.id.yes_btn).performClick();
        assertTrue(rated.isFinishing());
        assertEquals(null, shadowOf(rated).getNextStartedActivity());
    }

    @Test
    public void highRatingWithoutPlayStoreFinishesOnceTheRequestFails() {
        MainActivity activity = HomeScreenTest.home(false);
        Dialog dialog = ratingDialog(activity);
        dialog.findViewById(R.id.btn4).performClick();
        dialog.findViewById(R.id.yes_btn).performClick();
        // Without a store app the review request fails; after idling the activity finishes and the
        // flag is still unset, so the "no" default is read.
        HomeScreenTest.idle();
        assertTrue(activity.isFinishing());
        assertEquals("no", activity.getSharedPreferences("rated", 0).getString("rated", "no"));
    }

    @Test
    public void noButtonGoesToTheLauncherHome() {
        MainActivity activity = HomeScreenTest.home(false);
        Dialog dialog = ratingDialog(activity);
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void completedReviewFlowStoresTheRatedFlag() {
        MainActivity activity = HomeScreenTest.home(false);
        // FakeReviewManager gives a review request that needs no store app; idling lets its task
        // complete before the listener reads it.
        FakeReviewManager manager = new FakeReviewManager(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        HomeScreenTest.idle();
        new ReviewFlowListener(manager, activity).onComplete(request);
        HomeScreenTest.idle();
        // Only the flag changes; a completed flow leaves the home screen open.
        assertEquals("yes", activity.getSharedPreferences("rated", 0).getString("rated", "no"));
        assertFalse(activity.isFinishing());
    }
}
