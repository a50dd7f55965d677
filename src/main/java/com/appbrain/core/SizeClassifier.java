package com.appbrain.core;

import app.internal.DensityUtil;

public abstract class SizeClassifier {

    public abstract AdLayout createLayout(int sizeType, int min_width);

    /**
     * Returns 1 for height of at least 200dp, and 2 when both sides are at least 50dp. Any other
     * size, or a zero side, gives 3.
     */
    protected static int classifySize(int height, int width) {
        if (height == 0 || width == 0) {
            return 3;
        } else if (height >= DensityUtil.dpToPx(200.0F)) {
            return 1;
        } else  if (height >= DensityUtil.dpToPx(50.0F) && width >= DensityUtil.dpToPx(50.0F)) {
            return 2;
        } else {
            return 3;
        }
    }
}
