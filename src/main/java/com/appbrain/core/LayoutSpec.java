/*
 * Holds int layout settings filled by public setters; setSize stores its first argument as width
 * and its second as height.
 */
package com.appbrain.core;

public final class LayoutSpec {
    LayoutSpec() {
    }

    int width, height;

    int gap;

    int margin;

    static void readGap(LayoutSpec spec) {
        int gap = spec.gap;
    }

    public final void setMargin(int nrMaxChildren) {
        this.margin = nrMaxChildren;
    }

    public final void setSize(int adType, int layoutType) {
        width = adType;
        height = layoutType;
    }

    public final void setGap(int adIndex) {
        gap = adIndex;
    }
}
