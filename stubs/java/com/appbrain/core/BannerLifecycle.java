package com.appbrain.core;

/**
 * Stands in for the ad SDK's banner view callbacks, which the view passes to its controller.
 */
interface BannerLifecycle {
    void refreshState();

    void onAttached();

    void onResumed();

    void onPaused();

    void onMeasure(int widthSpec, int heightSpec);
}
