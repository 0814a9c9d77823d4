/*
 * Handles the submit step of the rating dialog by branching on MainActivity's rating. Ratings
 * above 3 start the Play in-app review and hand its result to ReviewFlowListener, unless the
 * "rated" preference is already set. Ratings 1 to 3 open the feedback email. Any other value, or a
 * user who has already rated, ends with finishRatingFlow.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class RequestReviewListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RequestReviewListener(final Dialog dialog2, final MainActivity mainActivity) {
        dialog = dialog2;
        activity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Example: 5 takes the review branch, 2 takes the email branch, and 0 goes straight to
        // finishRatingFlow.
        int rating = activity.rating;
        if (rating > 3) {
            // High ratings go to the in-app review, unless already rated.
            Context applicationContext = activity.getApplicationContext();
            // String.valueOf turns a null preference value into the text "null", which is not
            // "no", so it counts as already rated.
            if (String.valueOf(applicationContext.getSharedPreferences("rated", 0).getString("rated", "no"))
                    .equals("no")) {
                Context appContext = activity.getApplicationContext();
                // Falls back to the activity itself when there is no application context.
                Context context = appContext == null ? activity : appContext;
                ReviewManager manager = ReviewManagerFactory.create(context);
                // Without a store service the request fails instead of making a live
                // call, and it gets the same listener.
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new ReviewFlowListener(manager, activity));
                // Returning skips finishRatingFlow here; ReviewFlowListener calls it only if the
                // review request fails.
                return;
            }
        } else if (rating > 0) {
            // The email listener gets the same dialog, which is already dismissed, so its own
            // isShowing check does nothing.
            activity.runOnUiThread(() -> new FeedbackEmailListener(dialog, activity).onClick(view));
            return;
        }
        activity.finishRatingFlow();
    }
}
