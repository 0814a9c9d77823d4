// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package b4;

/** Load error with its code and message. */
public class k_2 extends a_2 {
    public k_2(int code, String message) {
        super(code, message);
    }
}
