package com.appbrain.core;

import android.view.View;

/**
 * Stands in for the ad SDK's app popup screen ("app_popup"): one app of the ad server's ad list,
 * framed as a popup over the app. It stays open at least the server-set minimum time.
 */
final class AppPopupScreen extends AdViewPresenter {
    AppPopupScreen(DialogHost host) {
        super(host);
    }

    @Override
    View wrap(View content) {
        return wrapContent(content);
    }

    @Override
    protected String getName() {
        return "AppPopupScreen";
    }
}
