// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package j5;

import android.util.Log;

/** The SDK's logger. */
public final class u30 {
    public static void i(String message, Throwable error) {
        Log.i("Ads", message, error);
    }
}
