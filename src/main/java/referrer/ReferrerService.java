/*
 * Binder interface for a single remote call that takes and returns a Bundle.
 */
package referrer;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle params) throws RemoteException;
}
