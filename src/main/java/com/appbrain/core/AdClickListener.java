/*
 * Opens the ad's target screen when a view is clicked, records the click for analytics only when
 * the ad is clickable, reports it for the presenter's screen, and then closes the presenter.
 */
package com.appbrain.core;

import android.app.Activity;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    final AdViewPresenter host;
    final AdInfo config;
    final String url;

    AdClickListener(AdViewPresenter host, AdInfo config, String url) {
        this.host = host;
        this.config = config;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Activity context = host.getActivity();
        ScreenLauncher.launch(context, config.category, new LaunchOptions(
                config.clickable, config.headline, url, config.url, config.rating));
        if (config.clickable) {
            AnalyticsHolder.instance.recordAndReschedule(config.packageName, url, config.url);
        }
        ImpressionIds.report(host.getScreenId(), 4);
        // Closing comes last, so the activity and screen id read above come from a presenter that
        // is still open.
        host.close();
    }
}
