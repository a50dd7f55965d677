package com.appbrain.core;

import app.internal.DensityUtil;

public abstract class SizeClassifier {

    public abstract AdLayout createLayout(int width, int height);

    /**
     * Returns 1 for a width of at least 200dp, and 2 when both sides are at least 50dp. Any other
     * size, or a zero side, gives 3.
     */
    protected static int classifySize(int width, int height) {
        if (width == 0 || height == 0) {
            return 3;
        } else if (width >= DensityUtil.dpToPx(200.0F)) {
            return 1;
        } else  if (width >= DensityUtil.dpToPx(50.0F) && height >= DensityUtil.dpToPx(50.0F)) {
            return 2;
        } else {
            return 3;
        }
    }
}
