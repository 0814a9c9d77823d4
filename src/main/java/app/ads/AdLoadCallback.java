/*
 * Stores the loaded ad on the owning WifiAdActivity when the load succeeds, and logs the error and
 * clears that field when it fails.
 */
package app.ads;

import android.util.Log;

import b4.k_2;
import l4.a_2;
import l4.b_2;

public final class AdLoadCallback extends b_2 {
    public final WifiAdActivity owner;

    public AdLoadCallback(final WifiAdActivity wifiAdActivity) {
        owner = wifiAdActivity;
    }
    @Override
    public void d(final Object loadedAd) {
        // The cast throws ClassCastException if the loaded object is not an a_2.
        a_2 ia = (a_2) loadedAd;
        owner.interstitialAd = ia;
        Log.i("TAG", "onAdLoaded");
    }
    @Override
    public void c(final k_2 error) {
        Log.i("TAG", error.b);
        owner.interstitialAd = null;
    }
}
