package com.appbrain.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for the ad SDK's label that swaps between two texts every 10 s: the text fades out,
 * leaves its container, and comes back with the other text, fading in.
 */
final class RotatingText implements ViewGroup.OnHierarchyChangeListener {
    static final long FADE_MILLIS = 500L;

    final FrameLayout container;
    final TextView textView;
    private String first;
    private String second;

    RotatingText(FrameLayout container) {
        this.container = container;
        this.textView = new TextView(container.getContext());
        container.addView(textView);
        container.setOnHierarchyChangeListener(this);
    }

    /** Shows the first text; with a second one, the two take turns. */
    void start(String first, String second) {
        this.first = first;
        this.second = second;
        textView.setText(first);
        if (second != null && !second.equals(first)) {
            fadeIn(first, second);
        }
    }

    private void fadeIn(String text, String nextText) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_MILLIS);
        animation.setAnimationListener(new AnimationEndListener(this, text, nextText));
        textView.startAnimation(animation);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    /** The text left after fading out: it comes back with its new text. */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        container.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getParent() == null) {
                    container.addView(textView);
                    String shown = String.valueOf(textView.getText());
                    fadeIn(shown, shown.equals(first) ? second : first);
                }
            }
        });
    }
}
