package app.internal;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Loads the instance identifier from SDK preferences, or creates one. A new id is 9 random bytes
 * encoded to 12 Base64 characters with flags 11 and prefixed with "2:". It is returned at once
 * while a pool task saves it, so the save may finish later.
 */
final class InstanceIdProvider implements ValueSupplier {
    InstanceIdProvider() {
    }

    @Override
    public Object get() {
        String id = SdkPrefs.getInstance().getSdkPrefs().getString("prefixed_instance_id_key", null);
        if (id == null) {
            byte[] buff = new byte[9];
            new SecureRandom().nextBytes(buff);
            id = "2:" + Base64.encodeToString(buff, 11);
            BackgroundTask.executeOnPool(new InstanceIdWriter(id));
        }
        return id;
    }
}
