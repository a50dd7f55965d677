/*
 * Client side of the referrer service: it packs a Bundle into a Parcel, sends it through
 * BaseProxy.transact and unpacks the reply.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.BaseProxy;

public final class ReferrerServiceProxy extends BaseProxy implements ReferrerService {
    ReferrerServiceProxy(IBinder remote) {
        super(remote);
    }

    @Override
    public final Bundle getInstallReferrer(Bundle params) throws RemoteException {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // The 1 flags that a Bundle follows, so params must be non-null.
        request.writeInt(1);
        params.writeToParcel(request, 0);
        Parcel reply = transact(request);
        Bundle result = null;
        // A zero flag means the service returned no Bundle, and the method then returns null.
        if (reply.readInt() != 0) {
            result = Bundle.CREATOR.createFromParcel(reply);
        }
        reply.recycle();
        return result;
    }
}
