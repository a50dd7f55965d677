/*
 * Shows the offerwall in a WebView with a JavaScript bridge, with a rounded progress panel over it
 * until hideProgress sets the panel GONE. createView reads InterstitialOptions and the source
 * level from the arguments, picks the server, starts a RefreshTask, builds and configures the
 * WebView, then builds the panel and wraps both in one layout. The page URL comes from a
 * LazySupplier; loadPage runs the WebLoadTask at once when that URL is known and otherwise hands
 * it to a background AsyncLoadTask. Pause and resume are passed to the WebView, and each pause
 * also sends an impression through the bridge.
 */
package com.appbrain.core;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.internal.ApiCompat;
import app.internal.AppProperties;
import app.internal.BackgroundTask;
import app.internal.DensityUtil;
import app.internal.LazySupplier;
import app.internal.PrefStore;
import app.internal.SdkLog;
import app.internal.SdkPrefs;
import app.internal.WebViewHelper;
import app.messages.Level;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public final class OfferwallPage extends AppBrainScreen {
    /**
     * Shared by all pages; buildPostData calls prepare on it for each builder before building.
     */
    private static final SerializerAdapter serializer = new SerializerAdapter(0);
    /**
     * Sources in this set make isTimed return true; the set cannot be modified.
     */
    private static final Set timedSources = Collections.unmodifiableSet(new HashSet(Arrays.asList(Level.SKIPPED_INTERSTITIAL, Level.DIRECT, Level.USER_COMEBACK_INTERSTITIAL_EVENT, Level.ACTIVITY_STARTED_INTERSTITIAL_EVENT)));
    /**
     * Bridge exposed to page scripts as adApi; it stays null when createView returns before the
     * WebView exists, which is why onPause checks it.
     */
    private WebOfferBridge javascriptApi;
    WebView webView;
    /**
     * Progress panel shown over the WebView; hideProgress sets it GONE.
     */
    LinearLayout container;
    Level sourceType;
    String serverUrl;
    /**
     * Set when the page object is constructed, from the elapsed-time clock.
     */
    long startTime = SystemClock.elapsedRealtime();
    Bundle args;
    InterstitialOptions offerwallOptions;
    /**
     * Set only when loadPage ran the load on the calling thread.
     */
    private boolean loaded = false;
    /**
     * Computes the page URL through AdUrlProvider on first demand; isComputed tells loadPage
     * whether the URL is available yet.
     */
    LazySupplier pageUrl = new LazySupplier(new AdUrlProvider(this));
    final SerializerAdapter renderer = new SerializerAdapter(0);

    @Override // com.appbrain.core.AppBrainScreen
    protected final boolean isTimed() {
        // A source of DIRECT, for example, makes the screen timed, while UNKNOWN_SOURCE does not.
        return timedSources.contains(this.sourceType);
    }

    OfferwallPage(DialogHost dialogHost) {
        super(dialogHost);
        double roll = Math.random();
        if (roll < Double.parseDouble(SdkPrefs.getInstance().getExtPrefs().getString("log_offerwall_chance", "0.0"))) {
        }
    }

    static void readStartTime(OfferwallPage page) {
        long time = page.startTime;
    }

    static void hideProgress(OfferwallPage page) {
        // Nothing changes while the page is finishing or when the panel is already gone.
        if (!page.isClosed() && page.container.getVisibility() != View.GONE) {
            page.container.setVisibility(View.GONE);
        }
    }

    /**
     * Request body: the serialized message, gzipped, then Base64 (URL_SAFE | NO_WRAP |
     * NO_PADDING), prefixed with "data=".
     */
    static String buildPostData(protobuf.Builder builder) {
        // The shared adapter acts on the builder before it is built into the message.
        serializer.prepare(builder);
        byte[] bArr = ((protobuf.GeneratedMessageLite) builder.build()).toByteArray();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // A compression error is swallowed, so the body still starts with data= and holds whatever
        // bytes were written.
        try {
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bArr);
            gZIPOutputStream.flush();
            // Closing writes the gzip trailer; the buffer is read only after this.
            gZIPOutputStream.close();
        } catch (Exception unused) {
        }
        return "data=" + Base64.encodeToString(byteArrayOutputStream.toByteArray(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Loads at most once. If the page URL is already computed it runs at once and sets
     * loaded; otherwise, only when loadAsync is true, it starts an AsyncLoadTask.
     */
    private void loadPage(boolean loadAsync) {
        if (this.loaded) {
            return;
        }
        WebLoadTask webLoadTask = new WebLoadTask(this);
        if (this.pageUrl.isComputed()) {
            webLoadTask.run();
            this.loaded = true;
        } else if (loadAsync) {
            new AsyncLoadTask(this, webLoadTask).start(new Void[0]);
        }
    }

    @Override // com.appbrain.core.AppBrainScreen
    protected final View createView(Bundle bundle, Bundle bundle2) {
        this.args = bundle;
        // Options stored under intlop are required; without them no view is created and null is
        // returned.
        InterstitialOptions interstitialOptions = (InterstitialOptions) bundle.getSerializable("intlop");
        this.offerwallOptions = interstitialOptions;
        if (interstitialOptions == null) {
            SdkLog.warn("Can't show offerwall without options");
            return null;
        }
        // A missing src entry falls back to UNKNOWN_SOURCE's number, which Level.forNumber maps
        // back to a Level.
        Level source = Level.forNumber(bundle.getInt("src", Level.UNKNOWN_SOURCE.getNumber()));
        this.sourceType = source;
        // NO_PLAY_STORE sources use the separate no-Play server and every other source the
        // offerwall server; the same check below turns off tracking on the bridge.
        this.serverUrl = (source == Level.NO_PLAY_STORE ? ServerUrls.noPlayServer : ServerUrls.offerwallServer).toString();
        // RefreshTask is started on the background pool before the WebView is built, so it can run
        // while the view is set up.
        BackgroundTask.executeOnPool(new RefreshTask(this));
        WebView createWebView = WebViewHelper.createWebView(getThemedContext());
        this.webView = createWebView;
        // With no WebView the screen gets no view, and the bridge and panel are never built.
        if (createWebView == null) {
            return null;
        }
        WebOfferBridge webOfferBridge = new WebOfferBridge(getActivity(), true, new JsBridgeCallbacks(this), this.offerwallOptions.getAdId());
        this.javascriptApi = webOfferBridge;
        if (this.sourceType == Level.NO_PLAY_STORE) {
            webOfferBridge.setNoTracking();
        }
        WebView view = this.webView;
        PrefStore prefStore = SdkPrefs.getInstance().getSdkPrefs();
        long currentTimeMillis = System.currentTimeMillis();
        // A missing key reads as 0, which counts as no clearing recorded, so the first run stores
        // the time without clearing.
        long lastClear = prefStore.getLong("last_cache_clear", 0L);
        // Clears the WebView cache when the last clearing is more than three days ago.
        if (lastClear != 0L && currentTimeMillis >= lastClear) {
            if (currentTimeMillis > 259200000L + lastClear) {
                view.clearCache(true);
            } else {
                // Inside the three-day window the stored time is kept, so the write below is
                // skipped; a clearing one day ago leaves last_cache_clear unchanged.
                currentTimeMillis = lastClear;
            }
        }
        // Reached with a new time on first run, after a clearing, or when the stored time lies in
        // the future, and each of these stores now as the new reference.
        if (currentTimeMillis != lastClear) {
            SharedPreferences.Editor editor = prefStore.edit();
            editor.putLong("last_cache_clear", currentTimeMillis);
            editor.apply();
        }
        // Shared setup runs first, so the settings below override it for this page.
        WebViewHelper.configure(view);
        WebSettings settings = view.getSettings();
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Page scripts reach the bridge as the global object adApi.
        this.webView.addJavascriptInterface(this.javascriptApi, "adApi");
        this.webView.setWebChromeClient(new OfferwallChromeClient(this));
        // Colour 0 is fully transparent, so what lies behind the WebView shows until the page
        // paints.
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new OfferwallWebViewClient(this));
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout = new LinearLayout(getThemedContext());
        this.container = linearLayout;
        // This first call loads only if the page URL is already known. The second call, after the
        // panel is built, falls back to a background load.
        loadPage(false);
        LinearLayout linearLayout2 = this.container;
        // 16 dp in pixels is used as the panel's corner radius, its padding and the text's top
        // padding.
        int dpToPx = DensityUtil.dpToPx(16.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-2013265920);
        gradientDrawable.setCornerRadius(dpToPx);
        ProgressBar progressBar = new ProgressBar(getThemedContext());
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(-3355444));
        TextView textView = new TextView(getThemedContext());
        textView.setText(LocalizedStrings.get(AppProperties.get().getLocale(), 25));
        textView.setTextColor(-3355444);
        textView.setPadding(0, dpToPx, 0, 0);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout2.setBackground(gradientDrawable);
        linearLayout2.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        linearLayout2.addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout2.addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The WebView and the panel are placed together in one RelativeLayout, which becomes the
        // screen's view.
        RelativeLayout layout = AdRequestSender.wrapInLayout(this.webView, this.container);
        loadPage(true);
        return layout;
    }

    @Override // com.appbrain.core.AppBrainScreen
    protected final String getName() {
        return "offerwall";
    }

    @Override // com.appbrain.core.AppBrainScreen
    protected final boolean onBackPressed() {
        // Back first steps through the WebView's history; false leaves the back press to the
        // screen.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    @Override // com.appbrain.core.AppBrainScreen
    protected final void onResume() {
        // Like onPause and onDestroy, this expects createView to have built the WebView.
        ApiCompat.getInstance().resumeWebView(this.webView);
    }

    @Override // com.appbrain.core.AppBrainScreen
    protected final void onPause() {
        ApiCompat.getInstance().pauseWebView(this.webView);
        WebOfferBridge webOfferBridge = this.javascriptApi;
        if (webOfferBridge != null) {
            webOfferBridge.sendImpression();
        }
    }

    @Override // com.appbrain.core.AppBrainScreen
    protected final void onDestroy() {
        // Disabling JavaScript on destroy stops page scripts from running and calling adApi
        // afterwards.
        this.webView.getSettings().setJavaScriptEnabled(false);
    }
}
