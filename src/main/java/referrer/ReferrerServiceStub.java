/*
 * Turns a Binder into a ReferrerService for callers.
 */
package referrer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReferrerServiceStub extends Binder implements ReferrerService {
    public static ReferrerService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // In the same process the binder returns the implementing object itself, which is used
        // directly; otherwise calls go through a proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (localInterface instanceof ReferrerService) {
            return (ReferrerService) localInterface;
        }
        return new ReferrerServiceProxy(binder);
    }
}
