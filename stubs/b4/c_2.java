// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package b4;

/** Banner ad listener: b on a failed load, d on a loaded ad. */
public abstract class c_2 {
    public void b(k_2 error) {
    }

    public void d() {
    }
}
