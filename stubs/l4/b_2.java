// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package l4;

import b4.k_2;

/** Interstitial load callback: d with the loaded ad, c with the error. */
public abstract class b_2 {
    public void d(Object ad) {
    }

    public void c(k_2 error) {
    }
}
