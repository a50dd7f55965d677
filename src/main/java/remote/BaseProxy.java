/*
 * Base for Binder proxies: it keeps the remote binder and sends one request Parcel per call,
 * returning the reply Parcel.
 */
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;

    protected BaseProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Sends with code FIRST_CALL_TRANSACTION. The request is recycled in every case; the reply is
     * recycled on failure and otherwise returned for the caller to recycle.
     */
    protected final Parcel transact(Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, request, response, 0);
            response.readException();
        } catch (RuntimeException | RemoteException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return response;
    }
}
