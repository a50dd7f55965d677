package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.concurrent.Executor;

/**
 * Configures Active View tracking for an {@link ie0}.
 */
public final class l11 {

    /**
     * The executor is shared by every listener this class registers on the handler.
     */
    private final Executor executor;
    private final qk0 viewReporter;
    private final cv0 viewHandler;

    l11(Executor executor, qk0 viewReporter, cv0 viewHandler) {
        this.executor = executor;
        this.viewHandler = viewHandler;
        this.viewReporter = viewReporter;
    }

    /**
     * Attaches Active View tracking to a webView.
     *
     * @param webView the view to track; nothing happens when it is null
     */
    public final void a(ie0 webView) {
        if (webView == null) return;

        View view = webView.getView();
        // The handler gets the webView's view before any listener is registered on it.
        viewHandler.Y(view);

        viewHandler.addListener(new h11(webView), executor);
        viewHandler.addListener(new i11(webView), executor);

        // The reporter is added as a listener before it is handed the webView.
        viewHandler.addListener(viewReporter, executor);
        viewReporter.e(webView);

        // listens to messages to start and stop tracking the webView
        webView.addMessageHandler("/trackActiveViewUnit", new j11(this));
        webView.addMessageHandler("/untrackActiveViewUnit", new k11(this));
    }

    final void b() {
        viewReporter.b();
    }

    final void c() {
        viewReporter.a();
    }
}
