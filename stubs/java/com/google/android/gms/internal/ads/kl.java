package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the callback that receives a web view's page text.
 */
final class kl implements ValueCallback<String> {
    final ll task;
    final el textWarehouse;
    final WebView webView;
    final boolean includeIframes;
    String value;

    kl(ll task, el textWarehouse, WebView webView, boolean includeIframes) {
        this.task = task;
        this.textWarehouse = textWarehouse;
        this.webView = webView;
        this.includeIframes = includeIframes;
    }

    @Override
    public void onReceiveValue(String value) {
        this.value = value;
    }
}
