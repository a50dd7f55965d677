package app.internal;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Stands in for the ad SDK's page-script bridge of WebViewHelper.addBridge: the page's close()
 * runs the finish action on the activity's UI thread.
 */
final class JavascriptBridge {
    private final Activity activity;
    private final Runnable finishAction;

    JavascriptBridge(Activity activity, Runnable finishAction) {
        this.activity = activity;
        this.finishAction = finishAction;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(finishAction);
    }
}
