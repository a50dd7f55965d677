/*
 * Reports the default display's size in pixels through the WindowManager. The result is never
 * null: without a window manager or display the point stays at (0, 0).
 */
package app.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

@TargetApi(13)
public class Api13Compat extends Api11Compat {
    public Api13Compat() {
    }

    @Override
    public final Point getDisplaySize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        Point size = new Point();
        // Callers must treat a (0, 0) size as unknown, since the lookup can fail at either step.
        if (display != null) {
            display.getSize(size);
        }

        return size;
    }
}
