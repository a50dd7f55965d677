/*
 * Ties a WebView's resume and pause to the ad layout's lifecycle callbacks through the ApiCompat
 * helper.
 */
package com.appbrain.core;

import android.view.View;
import android.webkit.WebView;

import app.internal.ApiCompat;

/**
 * An ad view that resumes and pauses its WebView.
 */
final class WebViewAdView extends AdLayout {
  /**
   * Kept so that both lifecycle overrides act on the WebView passed to the constructor.
   */
  final WebView webView;

  WebViewAdView(View bannerView, String id, WebView webView) {
    super(bannerView, id);
    this.webView = webView;
  }

  @Override
  public final void onResume() {
    ApiCompat.getInstance().resumeWebView(webView);
  }

  @Override
  public final void onPause() {
    ApiCompat.getInstance().pauseWebView(webView);
  }
}
