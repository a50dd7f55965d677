package lifecycle;

import android.app.Activity;
import android.app.Application;

import com.appbrain.core.ActivityLifecycleOwner;

/**
 * Stands in for the ad SDK's missing per-activity hook that the app drives by hand: the activity
 * is attached to the SDK state, and its start and stop count as active time, as the SDK's own
 * activity callbacks count them (the time tracker keeps each activity once, so both may report).
 */
public final class LifecycleHelper {
    public LifecycleHelper(Application application) {
    }

    public void attach(Activity activity) {
        ActivityLifecycleOwner.getInstance().attachActivity(activity, false);
    }

    public void resume(Activity activity) {
        ActivityLifecycleOwner.getInstance().getActiveTimeTracker().onActivityResumed(activity);
    }

    public void pause(Activity activity) {
        ActivityLifecycleOwner.getInstance().getActiveTimeTracker().onActivityPaused(activity);
    }

    public void detach(Activity activity) {
        ActivityLifecycleOwner.getInstance().getActiveTimeTracker().onActivityPaused(activity);
    }
}
