/*
 * Checks asInterface on the install-referrer binder stub: a binder carrying its own interface is
 * returned as is, null stays null, and any other binder is wrapped in a proxy that marshals
 * getInstallReferrer through a transaction. The remote Binder's onTransact mirrors the parcel
 * layout the proxy must write and read.
 */
package referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferrerServiceStubTest {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    @Test
    public void asInterfaceGivesTheLocalServiceOrAProxyThroughTheBinder() throws Exception {
        ReferrerServiceStub local = new ReferrerServiceStub() {
            {
                // Attaching the interface under the descriptor lets asInterface find it through
                // queryLocalInterface and skip the proxy.
                attachInterface(this, DESCRIPTOR);
            }

            @Override
            public Bundle getInstallReferrer(Bundle params) {
                return params;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertSame(local, ReferrerServiceStub.asInterface(local));
        assertNull(ReferrerServiceStub.asInterface(null));

        // A service in another process: it answers a package it knows, and sends no Bundle otherwise.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                // A Bundle argument is sent as an int flag, 1 then the Bundle, or 0 for null.
                Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                reply.writeNoException();
                if (params != null && "com.veltavo.satellite".equals(params.getString("package_name"))) {
                    Bundle result = new Bundle();
                    result.putString("install_referrer", "utm_source=store");
                    // The reply uses the same flag scheme, so writing 0 makes the proxy return
                    // null.
                    reply.writeInt(1);
                    result.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        };
        ReferrerService proxy = ReferrerServiceStub.asInterface(remote);
        assertTrue(proxy instanceof ReferrerServiceProxy);
        Bundle params = new Bundle();
        params.putString("package_name", "com.veltavo.satellite");
        assertEquals("utm_source=store", proxy.getInstallReferrer(params).getString("install_referrer"));
        // A Bundle with no package_name is answered with flag 0, so the proxy gives null.
        assertNull(proxy.getInstallReferrer(new Bundle()));
    }
}
