/*
 * Turns a fling on the globe view into a spin speed for the renderer.
 */
package globe;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final GlTouchHandler handler;

	FlingListener(GlTouchHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final boolean onFling (final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
		// Pixels per second become degrees per frame: a 2400 px/s fling adds 2 degrees of yaw on
		// each frame the renderer draws.
		this.handler.renderer.setVelocity (velocityX / 1200.0f, velocityY / 1200.0f);
		return super.onFling (event1, event2, velocityX, velocityY);
	}
}
