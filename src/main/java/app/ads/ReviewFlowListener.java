package app.ads;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Handles the review-info request and either launches the review dialog or ends the rating flow.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager manager;

    public ReviewFlowListener(final ReviewManager reviewManager, final MainActivity mainActivity) {
        activity = mainActivity;
        manager = reviewManager;
    }

    @Override
    public final void onComplete(final Task<ReviewInfo> rtask) {
        if (rtask.isSuccessful()) {
            ReviewInfo info = rtask.getResult();
            // Nothing to show: the flow completes at once.
            // Otherwise the review dialog shows through Play's wrapper activity.
            // The current system UI visibility is forwarded so the wrapper window matches this
            // screen.
            Task<Void> flow = manager.launchReviewFlow(activity, info);
            // Both branches attach the listener, so "rated" is stored even when nothing was shown.
            flow.addOnCompleteListener(new RatedPrefsListener(activity));
        } else {
            activity.finishRatingFlow();
        }
    }
}
