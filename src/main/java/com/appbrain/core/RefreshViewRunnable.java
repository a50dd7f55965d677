/*
 * Resets and refreshes a RedirectScreen, reveals its web view when no ad request is busy, and
 * otherwise may show the screen itself.
 */
package com.appbrain.core;

import android.view.View;

final class RefreshViewRunnable implements Runnable {
    final RedirectScreen view;
    final String url;

    RefreshViewRunnable(RedirectScreen view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run() {
        view.reset();
        RedirectScreen.refreshState(view);
        if (!AdRequestSender.isBusy()) {
            view.webView.setVisibility(View.VISIBLE);
        }
        // If no request was busy, the web view was just made visible, so this branch can only run
        // while AdRequestSender reports busy.
        if (!view.isShowing() && view.webView.getVisibility() != View.VISIBLE
                && ScreenLauncher.canLaunch(view.getActivity(), url, view.config)) {
            view.show();
        }
    }
}
