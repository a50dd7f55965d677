package com.appbrain.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stands in for the ad SDK's offerwall chrome client: the loading panel goes once the page has
 * loaded.
 */
final class OfferwallChromeClient extends WebChromeClient {
    private final OfferwallPage page;

    OfferwallChromeClient(OfferwallPage page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            OfferwallPage.hideProgress(page);
        }
    }
}
