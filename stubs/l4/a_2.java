// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package l4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b4.e_2;
import b4.j_2;
import b4.k_2;

/** Interstitial ad. */
public class a_2 {
    private j_2 callback;

    /** Loads an interstitial; with no ad server the callback hears no fill after this returns. */
    public static void b(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.c(new k_2(3, "No fill.")));
    }

    public void setFullScreenContentCallback(j_2 contentCallback) {
        callback = contentCallback;
    }

    /** Shows the ad, which here is shown and dismissed at once. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.d();
            callback.b();
        }
    }
}
