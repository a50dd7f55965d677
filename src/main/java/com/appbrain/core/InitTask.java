/*
 * Background step of InstallReferrerManager startup: restores saved state, then either starts
 * another referrer connection or releases the manager's latch and passes the install referrer
 * string to each registered listener.
 */
package com.appbrain.core;

import android.content.Context;

import app.internal.ResultCallback;

import java.util.Iterator;

final class InitTask implements Runnable {
    final InstallReferrerManager owner;
    final Context context;

    InitTask(InstallReferrerManager installReferrerManager, Context context) {
        this.owner = installReferrerManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InstallReferrerManager.restoreState(this.owner);
        // Tries again while no referrer is known and fewer than five attempts were made.
        if (this.owner.referrer == null && this.owner.installAttempts < 5) {
            InstallReferrerManager.connect(this.owner, this.context);
            return;
        }
        // Counting down before notifying lets threads waiting on the latch go on while listeners
        // are still being called.
        this.owner.referrerLatch.countDown();
        // The list's monitor is held for the whole iteration.
        synchronized (this.owner.referrerListeners) {
            Iterator it = this.owner.referrerListeners.iterator();
            while (it.hasNext()) {
                ((ResultCallback) it.next()).accept(this.owner.referrer.installReferrer);
            }
        }
    }
}
