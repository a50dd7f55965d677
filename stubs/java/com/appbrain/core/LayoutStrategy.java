package com.appbrain.core;

import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

/**
 * Stands in for the ad SDK's layout of an ad's views: a full and a compact (one column) form.
 */
interface LayoutStrategy {
    LinearLayout buildLayout(ContextThemeWrapper context, AdLayoutViews views);

    LinearLayout buildCompactLayout(ContextThemeWrapper context, AdLayoutViews views);

    /** True if the layout centres its texts. */
    boolean isCentered();
}
