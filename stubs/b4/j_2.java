// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package b4;

/** Full-screen content callback: b when dismissed, c when it failed to show, d when shown. */
public abstract class j_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }
}
