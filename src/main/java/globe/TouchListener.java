/*
 * Sends every touch on the GL view to GlTouchHandler.
 */
package globe;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
	final GlTouchHandler touchHandler;
	
	TouchListener(GlTouchHandler touchHandler) {
		this.touchHandler = touchHandler;
	}
	
	@Override
	public final boolean onTouch (final View view, final MotionEvent motionEvent) {
		this.touchHandler.handleTouch (motionEvent);
		// Returning true consumes the event, so later events of the gesture keep arriving.
		return true;
	}
}
