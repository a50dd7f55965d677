/*
 * Helpers for the main thread and for activities. They post to, or run on, the main looper through
 * one shared Handler, find the Activity behind a context, and check activity state and screen
 * size.
 */
package app.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unwraps ContextWrapper layers until an Activity appears. It returns null as soon as a
     * context is neither an Activity nor a wrapper, for example an application context.
     */
    public static Activity getActivity(Context context) {
        while (!(context instanceof Activity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }

        return (Activity) context;
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs the task inline when already on the main thread, so it finishes before this
        // returns; otherwise it posts the task and returns at once.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }

    }

    /**
     * Also true while the activity is being recreated for a configuration change or is finishing,
     * so callers treat an activity that is going away as gone.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity.isDestroyed()) {
            return true;
        }

        if (activity.isChangingConfigurations()) {
            return true;
        }

        return activity.isFinishing();
    }

    public static boolean isLargeScreen(Context context) {
        // Masking keeps only the size bits; values 3 and 4 are the large and extra-large size
        // classes, and smaller classes give false.
        int size = context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == 4 || size == 3;
    }
}
