// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package i4;

import android.os.RemoteException;

/** A banner's loader; j0 says whether a load is running. */
public class k0_2 {
    public boolean loading;

    public boolean j0() throws RemoteException {
        return loading;
    }
}
