/*
 * Callbacks a listener receives when its activity resumes, pauses or is destroyed.
 */
package com.appbrain.core;

public interface ActivityCallbacks {
    void onResumed();

    void onPaused();

    void onDestroyed();
}
