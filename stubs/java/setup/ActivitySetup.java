package setup;

import android.app.Activity;

import com.appbrain.core.ActivityLifecycleOwner;

/**
 * Stands in for the ad SDK's missing app-facing setup call: the app's launcher screen starts the
 * SDK with it.
 */
public final class ActivitySetup {
    private ActivitySetup() {
    }

    public static void apply(Activity activity) {
        ActivityLifecycleOwner.getInstance().start(activity, true);
    }
}
