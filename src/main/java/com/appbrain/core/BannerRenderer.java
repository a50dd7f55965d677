/*
 * Base for banner designs that build a view from an AdTemplate; SingleAppBanner applies the
 * banner's colour choice only when the flag set here is true.
 */
package com.appbrain.core;

import android.content.Context;
import android.view.View;

public abstract class BannerRenderer {
    private final boolean enabled;

    protected abstract View createView(Context context, AdTemplate adTemplate);

    protected BannerRenderer(boolean enabled) {
        this.enabled = enabled;
    }

    final boolean isEnabled() {
        return this.enabled;
    }
}
