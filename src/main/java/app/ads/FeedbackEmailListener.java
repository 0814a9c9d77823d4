/*
 * Closes the rating dialog if it is open, then opens an email chooser for feedback; the subject is
 * built from the app name and the star rating MainActivity holds at click time.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;

public final class FeedbackEmailListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;

    public FeedbackEmailListener(final Dialog dialog2, final MainActivity mainActivity) {
        dialog = dialog2;
        activity = mainActivity;
    }
    @Override
    public final void onClick(final View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // SENDTO with a bare mailto: URI keeps the chooser to email apps; the recipient comes from
        // the EMAIL extra instead.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        // For example, with rating 2 and app name X the subject reads "Feedback for the X App -
        // Rating: 2 Stars."
        intent.putExtra("android.intent.extra.SUBJECT",
                new StringBuilder("Feedback for the ").append(activity.getString(R.string.app_name))
                .append(" App - Rating: ").append(activity.rating).append(" Stars.").toString());
        activity.startActivity(Intent.createChooser(intent, "Email via..."));
    }
}
