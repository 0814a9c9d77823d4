package app.ads;

import android.content.Intent;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Handles the review-info request and either launches the review dialog or ends the rating flow.
 */
public final class ReviewFlowListener implements i7.a_2 {
    public final MainActivity activity;
    public final f7.e_2 manager;

    public ReviewFlowListener(final f7.e_2 reviewManager, final MainActivity mainActivity) {
        activity = mainActivity;
        manager = reviewManager;
    }

    @Override
    public final void b(final i7.n_2 rtask) {
        if (rtask.d()) {
            ReviewInfo info = (ReviewInfo) rtask.c();
            i7.n_2 flow;
            if (info.c()) {
                // Nothing to show: the flow completes at once.
                flow = new i7.n_2<>();
                flow.f(null);
            } else {
                // Only this branch shows the review dialog, through the wrapper activity.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.a());
                // The current system UI visibility is forwarded so the wrapper window matches this
                // screen.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                i7.j_2 source = new i7.j_2();
                // The result receiver completes source's task once the wrapper reports back.
                intent.putExtra("result_receiver", new f7.d_2(manager.b, source));
                activity.startActivity(intent);
                flow = source.a;
            }
            // Both branches attach the listener, so "rated" is stored even when nothing was shown.
            flow.a(new RatedPrefsListener(activity));
        } else {
            activity.finishRatingFlow();
        }
    }
}
