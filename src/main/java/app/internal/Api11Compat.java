/*
 * Window and WebView switches that need API level 11, each a direct call into the platform:
 * hardware acceleration is turned on for a window, a view is forced to a software layer, and a
 * WebView is paused or resumed.
 */
package app.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

@TargetApi(11)
public class Api11Compat extends ApiCompat {
    public Api11Compat() {
    }

    @Override
    public final void setWindowHardwareAccelerated(Activity activity) {
        // The first argument is the flag value and the second the mask, so only the
        // hardware-acceleration bit of the window flags changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public final void disableHardwareLayer(View view) {
        // A software layer type keeps the view out of GPU rendering; the null paint leaves its
        // drawing unchanged.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void pauseWebView(WebView wv) {
        wv.onPause();
    }

    @Override
    public final void resumeWebView(WebView wv) {
        wv.onResume();
    }
}
