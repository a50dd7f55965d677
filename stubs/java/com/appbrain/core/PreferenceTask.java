package com.appbrain.core;

import android.app.Activity;

/**
 * Stands in for the ad SDK's queued preference task. Kind 1 ends an activity's active time; kind
 * 0 (a changed "pdn" setting, with the runnable and the new value) has no known action.
 */
final class PreferenceTask implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object value;

    PreferenceTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ActiveTimeTracker.removeActivity((ActiveTimeTracker) owner, (Activity) value);
        }
    }
}
