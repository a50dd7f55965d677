/*
 * Runnable that reads the page's body text through JavaScript and hands the result to a kl
 * callback. If evaluation throws, the callback gets an empty string instead.
 */
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

final class ll implements Runnable {
    final nl owner;
    final WebView webView;
    final kl callback;

    ll(nl owner, el textWarehouse, WebView webView, boolean includeIframes) {
        this.owner = owner;
        this.webView = webView;
        this.callback = new kl(this, textWarehouse, webView, includeIframes);
    }

    @Override
    public final void run() {
        // With JavaScript disabled, nothing runs and the callback is never called.
        if (webView.getSettings().getJavaScriptEnabled()) {
            try {
                webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
            } catch (Throwable e) {
                callback.onReceiveValue("");
            }
        }
    }
}
