package com.appbrain.core;

import android.view.View;

import app.internal.MainThread;

/**
 * Stands in for the ad SDK's click on an app ad in a banner: opens the app's store page (the
 * ad's package, with the banner's tracking string) and tells the banner's listener.
 */
final class AppClickListener implements View.OnClickListener {
    final SingleAppBanner banner;
    final String tracking;

    AppClickListener(SingleAppBanner banner, String tracking) {
        this.banner = banner;
        this.tracking = tracking;
    }

    @Override
    public void onClick(View view) {
        AdInfo app = banner.appInfo;
        ScreenLauncher.launch(MainThread.getActivity(banner.context), app.category,
                new LaunchOptions(app.clickable, app.headline, tracking, app.url, 0));
        banner.bannerAd.onClicked();
    }
}
