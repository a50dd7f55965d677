package com.appbrain.core;

import app.internal.MainThread;

final class CallbackHolder {
    volatile ActivityCallback callback;

    CallbackHolder() {
    }

    // Posts the current callback, if one is set, for execution.
    static void dispatchCallback(CallbackHolder holder) {
        // Reads the volatile field once, so the null check and the post see the same callback.
        ActivityCallback callback = holder.callback;
        if (callback != null) {
            MainThread.post(new CallbackDispatchTask(callback));
        }
    }
}
