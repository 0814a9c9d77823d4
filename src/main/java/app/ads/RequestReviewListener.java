package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

import j5.qb0;

/**
 * Submit handler for the rating dialog. It routes by the selected star count once the dialog is
 * closed.
 */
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
        // 4 or 5 goes to in-app review, 1 to 3 runs the UI-thread task, and 0 finishes the flow.
        int rating = activity.rating;
        if (rating > 3) {
            // High ratings go to the in-app review, unless already rated.
            Context applicationContext = activity.getApplicationContext();
            // String.valueOf turns a stored null into "null", which counts as already rated. An
            // already-rated user falls through to finishRatingFlow.
            if (String.valueOf(applicationContext.getSharedPreferences("rated", 0).getString("rated", "no"))
                    .equals("no")) {
                Context appContext = activity.getApplicationContext();
                // Uses the activity itself when there is no application context.
                Context context = appContext == null ? activity : appContext;
                f7.e_2 manager = new f7.e_2(new f7.h(context));
                f7.h service = manager.a;
                qb0 logger = f7.h.c;
                logger.f("requestInAppReview (%s)", service.b);
                i7.n_2 request;
                // Without a store service the request comes from f7.a_2(-1) instead of a live
                // call, and it gets the same listener.
                if (service.a == null) {
                    logger.c("Play Store app is either not installed or not the official version");
                    request = androidx.emoji2.text.l_2.k(new f7.a_2(-1));
                } else {
                    i7.j_2 source = new i7.j_2();
                    service.a.b(new f7.f_2(service, source, source), source);
                    request = source.a;
                }
                request.a(new ReviewFlowListener(manager, activity));
                return;
            }
        } else if (rating > 0) {
            activity.runOnUiThread(new androidx.emoji2.text.k_2(activity, 1));
            return;
        }
        activity.finishRatingFlow();
    }
}
