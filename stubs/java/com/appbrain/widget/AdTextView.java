package com.appbrain.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stands in for the ad SDK's banner text view: a text that does not fit its lines is made smaller
 * (down to half its size) until it does.
 */
public class AdTextView extends TextView {
    private float initialSize;

    public AdTextView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (initialSize == 0) {
            initialSize = getTextSize();
        }
        // One step per layout pass: the smaller text is laid out again before the next check.
        if (getLayout() != null && getLineCount() > getMaxLines()
                && getTextSize() * 0.9f >= initialSize / 2) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * 0.9f);
        }
    }
}
