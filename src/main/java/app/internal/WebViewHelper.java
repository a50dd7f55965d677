/*
 * Creates and configures WebViews. Creation falls back to the application context when resources
 * are missing and returns null on failure. configure turns JavaScript on and local file and
 * content access off. addBridge then exposes a JavascriptBridge to page scripts.
 */
package app.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewHelper {
    public static WebView createWebView(Context ctx) {
        try {
            return new WebView(ctx);
        } catch (IllegalArgumentException e) {
            return null;
        } catch (Resources.NotFoundException e) {
            try {
                // A second try with the application context; any failure there also gives null.
                return new WebView(ctx.getApplicationContext());
            } catch (Throwable inner) {
                return null;
            }
        }
    }

    public static void addBridge(Activity activity, WebView webView, Runnable finishAction) {
        configure(webView);
        // Page scripts reach the bridge under the name "appbrain", so that name and the bridge's
        // methods form the contract with the loaded page.
        webView.addJavascriptInterface(new JavascriptBridge(activity, finishAction), "appbrain");
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File and content access stay off even though scripts run, so pages cannot read local
        // files or content providers through these settings.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }
}
