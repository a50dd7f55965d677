/*
 * Animation callback that acts only when a fade-out ends: it puts the owner's pending next text
 * into the owner's text view, then removes that view from its container.
 */
package com.appbrain.core;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {
	final TextSwapTask wrapper;

	FadeOutListener(TextSwapTask container) {
		wrapper = container;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		wrapper.listener.owner.textView.setText(wrapper.listener.nextText);
		wrapper.listener.owner.container.removeView(wrapper.listener.owner.textView);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
