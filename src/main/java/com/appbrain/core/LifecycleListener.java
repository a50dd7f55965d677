package com.appbrain.core;

/**
 * Callbacks for the resume, pause and destroy stages of a lifecycle.
 */
public interface LifecycleListener {
    void onResumed();

    void onPaused();

    void onDestroyed();
}
