package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import remote.BaseProxy;
import remote.ResultCodes;

public final class ReferrerServiceProxy extends BaseProxy implements ReferrerService {
    ReferrerServiceProxy(IBinder remote) {
        super(remote);
    }

    @Override
    public final Bundle getInstallReferrer(Bundle params) throws RemoteException {
        Parcel request = Parcel.obtain();
        // The token must match the descriptor the remote side enforces, or the call is rejected.
        request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int resultCodeValue = ResultCodes.RESULT_OK;
        // The 1 flags that a non-null Bundle follows, so params must not be null.
        request.writeInt(1);
        params.writeToParcel(request, 0);
        Parcel reply = transact(request);
        Bundle result = null;
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A zero flag means the service sent no Bundle, and null is returned.
        if (reply.readInt() != 0) {
            result = creator.createFromParcel(reply);
        }
        reply.recycle();
        return result;
    }
}
