package com.appbrain.core;

import android.view.animation.AlphaAnimation;

/**
 * Stands in for the ad SDK's timed swap of a RotatingText: fades the text out, unless its screen
 * is gone.
 */
final class TextSwapTask implements Runnable {
    final AnimationEndListener listener;

    TextSwapTask(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.owner.textView.isAttachedToWindow()) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(RotatingText.FADE_MILLIS);
        animation.setAnimationListener(new FadeOutListener(this));
        listener.owner.textView.startAnimation(animation);
    }
}
