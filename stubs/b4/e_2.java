// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package b4;

/** Ad request, built from its builder. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    /** Ad request builder. */
    public static class a_2 {
    }
}
