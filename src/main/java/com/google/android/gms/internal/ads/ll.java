package com.google.android.gms.internal.ads;

import android.webkit.WebView;

final class ll implements Runnable {
    final nl k;
    final WebView j;
    final kl i;

    ll(nl owner, el textWarehouse, WebView webView, boolean includeIframes) {
        this.k = owner;
        this.j = webView;
        this.i = new kl(this, textWarehouse, webView, includeIframes);
    }

    @Override
    public final void run() {
        WebView webView = this.j;
        kl callback = this.i;
        // Script runs only when JavaScript is enabled; otherwise the callback is never called.
        if (webView.getSettings().getJavaScriptEnabled()) {
            try {
                webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
            } catch (Throwable e) {
                // A failed evaluation still reaches the callback, with an empty result.
                callback.onReceiveValue("");
            }
        }
    }
}
