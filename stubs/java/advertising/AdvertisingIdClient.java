package advertising;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

/**
 * Stands in for Google Play services' advertising-id client, which can't be had here: as on a
 * device without Play services, there is no advertising id.
 */
public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static AdvertisingIdInfo getInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException {
        // Always throws; Play services returns the id when present.
        throw new IOException("Google Play services not available");
    }
}
