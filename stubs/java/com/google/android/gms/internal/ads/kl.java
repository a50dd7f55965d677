package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the callback that receives a web view's page text.
 */
final class kl implements ValueCallback<String> {
    kl(ll task, el textWarehouse, WebView webView, boolean includeIframes) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
