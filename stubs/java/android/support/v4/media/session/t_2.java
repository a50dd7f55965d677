package android.support.v4.media.session;

import android.util.Log;

/**
 * Stands in for the ad SDK's log and check helper, which its build does not ship. Messages go to the
 * platform log; a failed check is logged with the caller's stack.
 */
public final class t_2 {
    private static final String TAG = "AdSdk";

    private t_2() {
    }

    public static void b(String message) {
        Log.w(TAG, message);
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, boolean condition) {
        if (!condition) {
            Log.e(TAG, message, new IllegalStateException(message));
        }
    }

    public static void f(String message) {
        Log.e(TAG, message);
    }

    public static void g(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void h(String message, boolean condition) {
        d(message, condition);
    }
}
