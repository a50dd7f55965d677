/*
 * Builds an HTML banner: create makes a WebView, loads the server's HTML, exposes a WebOfferBridge
 * to its JavaScript as "appbrain", and builds a button URL from the response URL, DisplayUtil
 * parameters and "&html=1". One WebViewAdView is made per banner and returned by createLayout.
 */
package com.appbrain.core;

import android.content.Context;
import android.webkit.WebView;

import app.internal.MainThread;
import app.internal.WebViewHelper;

/**
 * A banner that just contains a WebView with the html from the server.
 */
public final class WebViewAd extends SizeClassifier {

  private final AdLayout adView;

  private WebViewAd(WebView view, final String buttonUrl) {
    adView = new WebViewAdView(view, buttonUrl, view);
  }

  static WebViewAd create(Context context, BannerAd request, AdResponse html) {
    WebView webView = WebViewHelper.createWebView(context);
    // Callers must handle a null banner here.
    if (webView == null) {
      // no WebView available
      return null;
    }
    WebViewHelper.configure(webView);
    String s = html.getHtml();
    webView.loadData(s, "text/html", "UTF-8");
    WebOfferBridge bridge = new WebOfferBridge(MainThread.getActivity(context), false,
        new HtmlBannerCallback(context, request), request.getAdId());
    webView.addJavascriptInterface(bridge, "appbrain");
    DisplayUtil displayUtil = new DisplayUtil();
    if (request.getAdId() != null) {
      displayUtil.setAdId(request.getAdId().getValue());
      displayUtil.setSize(AdRequestSender.sizeParam(request.getSize()));
    }
    String buttonUrl = html.getUrl() + displayUtil.toString() + "&html=1";

    return new WebViewAd(webView, buttonUrl);
  }

  @Override
  public final AdLayout createLayout(int width, int height) {
    // A zero width or height yields null instead of the shared layout.
    return width == 0 || height == 0 ? null : adView;
  }
}
