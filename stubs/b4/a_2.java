// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package b4;

/** Ad error: a code and the message in b. */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
