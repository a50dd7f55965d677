package com.appbrain.core;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands in for the ad SDK's offerwall page client: web links stay in the page, other links (the
 * store's) open in their app.
 */
final class OfferwallWebViewClient extends WebViewClient {
    private final OfferwallPage page;

    OfferwallWebViewClient(OfferwallPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        UrlLauncher.launch(page.getActivity(), uri);
        return true;
    }
}
