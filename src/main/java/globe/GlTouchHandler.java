/*
 * Routes touches on the globe view to the shared SatelliteRenderer: flings set a spin speed,
 * pinches set the zoom, one-finger drags rotate the globe, and a touch-down records a point the
 * renderer uses on its next frame to pick the nearest satellite label. The constructor installs
 * the renderer and all listeners on the view. Selection state lives in the renderer and is read
 * back through getSelectedIndex and cleared with resetSelection.
 */
package globe;

import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.veltavo.satellite.Satellite;
import com.veltavo.satellite.activity.SatelliteActivity;

public final class GlTouchHandler {
	private float lastX;
	private float lastY;
	
	public SatelliteRenderer renderer;
	public GLSurfaceView glView;
	/**
	 * Running zoom factor, multiplied and clamped to 0.05..2 by ScaleListener.
	 */
	float zoom = 1.0f;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Pointer whose motion drives dragging; -1 while no pointer is down.
	 */
	private int activePointerId = -1;
	private GestureDetector gestureDetector;
	int height;
	/**
	 * Layer chosen by advanceCycle, counting down and wrapping from 0 to 24.
	 */
	int cycleIndex = 0;
	
	public GlTouchHandler(int width, int height, SatelliteActivity activity, GLSurfaceView glView) {
		this.glView = glView;
		this.height = height;
		this.gestureDetector = new GestureDetector (activity, new FlingListener (this));
		int centerX = width / 2;
		int centerY = height / 2;
		
		// The renderer is the shared instance, so the density only matters when it is first
		// created.
		this.renderer = SatelliteRenderer.getInstance(activity.getResources().getDisplayMetrics().scaledDensity);
		glView.setRenderer(this.renderer);
		
		this.scaleDetector = new ScaleGestureDetector (activity, new ScaleListener (this));
		glView.setOnTouchListener (new TouchListener (this));
	}
	
	public final void showSatellites(boolean newList, Satellite[] satellites, double[][][] footprintRings, double[][] paths, double[] altitudes, int status, int maxLabels, Drawable drawable) {
		this.renderer.setSatellites (newList, satellites, footprintRings, paths, altitudes, status, maxLabels, drawable);
	}
	
	public final void resetSelection() {
		this.renderer.selected = false;
		this.renderer.touching = false;
	}
	
	public final void handleTouch(MotionEvent motionEvent) {
		float xPosition;
		float yPosition;
		// An event the gesture detector reports as handled skips scaling and dragging.
		if (this.gestureDetector.onTouchEvent(motionEvent)) {
			return;
		}
		this.scaleDetector.onTouchEvent(motionEvent);
		
		// Masking drops the pointer index bits, so secondary-pointer actions match their plain
		// constants.
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				float xTouch = motionEvent.getX();
				float yTouch = motionEvent.getY();
				this.lastX = xTouch;
				this.lastY = yTouch;
				this.activePointerId = motionEvent.getPointerId(0);
				// y is flipped to bottom-up with the GL view's current height to match the projected
				// label coordinates the renderer compares against.
				final float yInvert = glView.getHeight() - yTouch;
				renderer.touchX = xTouch;
				renderer.touchY = yInvert;
				Log.i ("GlRenderer", "X:" + xTouch + " Y:" + yInvert);
				// While touching is set, the renderer runs the hit test on its next frame.
				renderer.touching = true;
				break;
			}
			case MotionEvent.ACTION_UP: {
				// falls through to ACTION_CANCEL
			}
			case MotionEvent.ACTION_CANCEL: {
				this.activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
				xPosition = motionEvent.getX(pointerIndex);
				yPosition = motionEvent.getY(pointerIndex);
				
				// During a pinch the drag is ignored, but the last point is still updated below so
				// rotation does not jump when the pinch ends.
				if (!this.scaleDetector.isInProgress()) {
					float deltaX = xPosition - this.lastX;
					float deltaY = yPosition - this.lastY;
					this.renderer.spin(deltaX, deltaY);
				}
				this.lastX = xPosition;
				this.lastY = yPosition;
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// Index of the pointer going up; only when it was the active one does dragging
				// move to another pointer.
				int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				if (motionEvent.getPointerId(pointerIndex) != this.activePointerId) {
					break;
				}
				// The other of the first two pointers takes over, and the last point is reset to
				// it so the next move causes no jump.
				pointerIndex = (pointerIndex == 0) ? 1 : 0;
				xPosition = motionEvent.getX(pointerIndex);
				yPosition = motionEvent.getY(pointerIndex);
				this.lastX = xPosition;
				this.lastY = yPosition;
				this.activePointerId = motionEvent.getPointerId(pointerIndex);
				break;
			}
		}
	}
	
	/**
	 * Steps the renderer's cycle index, the layer of footprint rings and satellite lines it draws.
	 */
	public final boolean advanceCycle() {
		// From the starting value 0 the first call gives 24, then 23 and so on down to 0, after
		// which it wraps again.
		--this.cycleIndex;
		
		if (this.cycleIndex < 0) {
			this.cycleIndex = 24;
		}
		// Returns whether the globe data has finished loading.
		return this.renderer.setCycleIndex(this.cycleIndex);
	}
	
	public final int getSelectedIndex() {
		SatelliteRenderer r = this.renderer;
		// -1 means no label is selected.
		int n = -1;
		if (r.selected) {
			n = this.renderer.nearestIndex;
		}
		return n;
	}
}
