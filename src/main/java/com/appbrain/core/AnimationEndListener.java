/*
 * When an animation on a RotatingText ends, sets the view to the stored text and posts a
 * TextSwapTask ten seconds later, so each finished animation queues the next swap.
 */
package com.appbrain.core;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final RotatingText owner;
    final String nextText;
    final String text;

    AnimationEndListener(RotatingText owner, String text, String nextText) {
        this.owner = owner;
        this.text = text;
        this.nextText = nextText;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RotatingText target = owner;
        target.textView.setText(text);
        // The delay is 10000 ms. The task gets this listener, whose fields hold the owner and both
        // texts.
        target.textView.postDelayed(new TextSwapTask(this), 10000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
