/*
 * Dispatches process lifecycle events to MyApplication without reflection; only ON_START is
 * handled, calling onMoveToForeground.
 */
package com.veltavo.satellite;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    final MyApplication receiver;

    MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onlyMethodsWithCalledFlag, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method here needs the called flag, so such passes do nothing.
        if (onlyMethodsWithCalledFlag) {
            return;
        }
        // With a logger, approveCall blocks a second onMoveToForeground call already recorded.
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onMoveToForeground", 1))) {
            receiver.onMoveToForeground();
        }
    }
}
