/*
 * Routes each activity lifecycle event to one of the owner's helpers. Resume and pause go to
 * activeTimeTracker, and start and stop go to engagementTracker. Create attaches the activity and
 * may queue a ShowAlertRunnable through SdkPrefs.runOnUi. All state lives in the owner; this
 * object only holds the reference.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.internal.SdkPrefs;

/**
 * ActivityLifecycleCallbacks exists only from API 14. Forwards lifecycle events to the owner's
 * trackers.
 */
@TargetApi(14)
final class SdkActivityTracker implements Application.ActivityLifecycleCallbacks {
    final ActivityLifecycleOwner owner;

    SdkActivityTracker(ActivityLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Resume and pause are paired in activeTimeTracker, start and stop in engagementTracker.
        owner.activeTimeTracker.onActivityResumed(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Attaching comes first, so the owner holds the activity before the runnable is queued or
        // engagementTracker restores its state.
        owner.attachActivity(activity, true);
        // A null bundle means a fresh start rather than a recreation. The callback task runs only
        // then, and only if the activity is not finishing.
        if (bundle == null && !AdRequestSender.isFinishing(activity)) {
            SdkPrefs.getInstance().runOnUi(new ShowAlertRunnable(activity));
        }
        // Always called, even with a null bundle.
        owner.engagementTracker.onRestoreState(bundle);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        owner.activeTimeTracker.onActivityPaused(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Only engagementTracker hears the stop; activeTimeTracker already saw the pause.
        owner.engagementTracker.onActivityStopped(activity);
    }

    /**
     * Destroy and save-instance-state events are ignored.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The start is recorded on state before engagementTracker sees it.
        owner.state.record(activity);
        owner.engagementTracker.onActivityStarted(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
