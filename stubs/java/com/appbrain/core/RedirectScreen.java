package com.appbrain.core;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.internal.WebViewHelper;

/**
 * Stands in for the ad SDK's redirect screen ("redirect"): follows an ad's click URL (argument
 * "url", launch options "lo") in a WebView under a row with a back and a reload button. A link
 * that is no web page (the store's market:// link) goes to the app that takes it, and the screen
 * closes. Each loaded page is shown once it is in, unless the device is offline; then a page
 * another app can take goes to that app.
 */
final class RedirectScreen extends AppBrainScreen {
    WebView webView;
    LaunchOptions config;
    private Button backButton;
    private ProgressBar progress;
    private View view;
    private boolean showing;

    RedirectScreen(DialogHost host) {
        super(host);
    }

    @Override
    protected View createView(Bundle arguments, Bundle savedInstanceState) {
        String url = arguments.getString("url");
        config = (LaunchOptions) arguments.getSerializable("lo");
        ContextThemeWrapper context = getThemedContext();
        webView = WebViewHelper.createWebView(context);
        if (url == null || webView == null) {
            return null;
        }
        WebViewHelper.configure(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return openOutside(link);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                view.post(new RefreshViewRunnable(RedirectScreen.this, link));
            }
        });
        webView.setVisibility(View.INVISIBLE);

        LinearLayout buttons = new LinearLayout(context);
        backButton = new Button(context);
        backButton.setText("\u2039");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });
        buttons.addView(backButton);
        buttons.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        Button reloadButton = new Button(context);
        reloadButton.setText("\u21bb");
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        buttons.addView(reloadButton);

        FrameLayout page = new FrameLayout(context);
        page.addView(webView);
        progress = new ProgressBar(context);
        page.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        layout.addView(page, new LinearLayout.LayoutParams(-1, 0, 1f));
        view = layout;
        refreshState(this);
        webView.loadUrl(url);
        return view;
    }

    @Override
    protected View getView() {
        return view;
    }

    @Override
    protected String getName() {
        return "RedirectScreen";
    }

    /** A link that is no web page goes to the app that takes it. */
    private boolean openOutside(String link) {
        String scheme = Uri.parse(link).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (UrlLauncher.launch(getActivity(), Uri.parse(link))) {
            showing = true;
            close();
        }
        return true;
    }

    /** The page is in: the loading sign goes. */
    void reset() {
        progress.setVisibility(View.GONE);
    }

    /** The back button works while the page has a page before it. */
    static void refreshState(RedirectScreen screen) {
        screen.backButton.setEnabled(screen.webView.canGoBack());
    }

    /** True once the link went to another app. */
    boolean isShowing() {
        return showing;
    }

    /** Hands the page's link to the app that takes it, and closes. */
    void show() {
        openOutside(webView.getUrl());
    }
}
