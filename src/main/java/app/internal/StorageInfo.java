/*
 * getAndroidVersion returns the free space of the data partition in KiB, capped at
 * Integer.MAX_VALUE, and returns -1 if the query throws.
 */
package app.internal;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.StatFs;

@TargetApi(18)
public class StorageInfo extends UserAgentInfo {
    @Override
    public final int getAndroidVersion() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // The cap stops a volume with more than about 2 TiB free from wrapping negative.
            return (int) Math.min(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024L, 2147483647L);
        } catch (Throwable unused) {
            return -1;
        }
    }
}
