package com.appbrain.core;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {
	final FadeOutWrapper wrapper;

	FadeOutListener(FadeOutWrapper container) {
		wrapper = container;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The next text is set before the view leaves its container.
		wrapper.listener.owner.view.setText(wrapper.listener.nextText);
		wrapper.listener.owner.container.removeView(wrapper.listener.owner.view);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
