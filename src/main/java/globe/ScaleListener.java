/*
 * Applies pinch gestures to the shared zoom and passes it to the renderer.
 */
package globe;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final GlTouchHandler handler;

	ScaleListener(GlTouchHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final boolean onScale (final ScaleGestureDetector detector) {
		float zoom = detector.getScaleFactor();
		handler.zoom *= zoom;
		// Clamped to 0.05..2: a zoom of 1.8 times a factor of 1.25 gives 2.25, held at 2.
		handler.zoom = Math.max(0.05f, Math.min(handler.zoom, 2.0f));
		handler.renderer.setZoom(handler.zoom);
		return true;
	}
}
