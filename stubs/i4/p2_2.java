// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package i4;

/** The banner's ad manager, holding its loader in i. */
public class p2_2 {
    public k0_2 i;
}
