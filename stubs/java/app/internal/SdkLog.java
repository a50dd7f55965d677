package app.internal;

import android.util.Log;

/**
 * Stands in for the ad SDK's log and check helper, which its build does not ship. Messages go to the
 * platform log; a failed check is logged with the caller's stack.
 */
public final class SdkLog {
    private static final String TAG = "AdSdk";

    private SdkLog() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            Log.e(TAG, message, new IllegalStateException(message));
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
