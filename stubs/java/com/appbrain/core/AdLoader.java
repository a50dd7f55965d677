package com.appbrain.core;

/**
 * Stands in for the ad SDK's banner loader, only as far as the deferred task (DispatchTask type 0)
 * runs it: start the load, then finish. The banner part brings the loader itself.
 */
abstract class AdLoader {
    /** Starts the loader's request. */
    static void startLoad(AdLoader loader) {
        loader.load();
    }

    abstract void load();

    /** Ends the load; nothing is left to release here. */
    void finish() {
    }
}
