/*
 * Relays application-wide activity lifecycle events to the ActivityCallbacks registered in the
 * owning LifecycleRegistry for that activity. Only resume, pause and destroy are forwarded;
 * created, started, stopped and save-state events are ignored. On destroy the activity's listener
 * set is taken out of the registry's map before its listeners are told, so later lookups for that
 * activity no longer find them.
 */
package com.appbrain.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    final LifecycleRegistry owner;

    ActivityTracker(LifecycleRegistry lifecycleRegistry) {
        this.owner = lifecycleRegistry;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Removing rather than reading drops the registry's reference to the destroyed activity; a
        // null result means no set was stored for it, and then no callback runs.
        Set set = (Set) this.owner.listenersByActivity.remove(activity);
        if (set != null) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ((ActivityCallbacks) it.next()).onDestroyed();
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // Listeners are looked up from the registry at each event rather than kept in this
        // tracker.
        Iterator it = LifecycleRegistry.listenersFor(this.owner, activity).iterator();
        while (it.hasNext()) {
            ((ActivityCallbacks) it.next()).onPaused();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Iterator it = LifecycleRegistry.listenersFor(this.owner, activity).iterator();
        while (it.hasNext()) {
            ((ActivityCallbacks) it.next()).onResumed();
        }
    }
}
