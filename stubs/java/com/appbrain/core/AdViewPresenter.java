package com.appbrain.core;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.internal.RandomUtil;
import app.messages.Level;

/**
 * Stands in for the ad SDK's screen of one app from the ad server's ad list ("ba"), the part the
 * app popup and the native interstitial share: the ad's views in one of the three layouts (the
 * compact one in portrait), filled once the list is in; a list with no app left to offer closes
 * the screen. The install button opens the app's store page, the top button closes.
 */
abstract class AdViewPresenter extends AppBrainScreen {
    private ProgressBar progress;
    private LinearLayout layout;
    private View view;

    AdViewPresenter(DialogHost host) {
        super(host);
    }

    /** The screen's frame around the ad. */
    abstract View wrap(View content);

    @Override
    protected View createView(Bundle arguments, Bundle savedInstanceState) {
        ContextThemeWrapper context = getThemedContext();
        AdLayoutViews views = new AdLayoutViews(context);
        views.ctaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        LayoutStrategy strategy;
        switch (RandomUtil.nextInt(3)) {
            case 0:
                strategy = new AdLayoutStyleA();
                break;
            case 1:
                strategy = new AdLayoutStyleB();
                break;
            default:
                strategy = new LayoutFactory();
                break;
        }
        boolean portrait = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        layout = portrait ? strategy.buildCompactLayout(context, views)
                : strategy.buildLayout(context, views);
        layout.setVisibility(View.INVISIBLE);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.WHITE);
        frame.addView(layout);
        progress = new ProgressBar(context);
        frame.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        view = wrap(frame);
        Level source = arguments.containsKey("src") ? Level.forNumber(arguments.getInt("src")) : null;
        RequestCache.getInstance().request(source, null, null,
                new ResultHandler(this, views, strategy));
        return view;
    }

    @Override
    protected View getView() {
        return view;
    }

    /** The ad list is in: shows its first app not installed here, or closes. */
    static void showAd(AdViewPresenter presenter, AdResponse response, AdLayoutViews views,
            boolean centered) {
        if (presenter.isClosed()) {
            return;
        }
        int index = response == null ? -1 : response.pickIndex();
        if (index < 0) {
            presenter.close();
            return;
        }
        AdInfo ad = response.getAd(index);
        views.fill(ad);
        views.header.textView.setGravity(centered ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        views.advertisementView.setOnClickListener(new AdClickListener(presenter, ad, ad.url));
        presenter.progress.setVisibility(View.GONE);
        presenter.layout.setVisibility(View.VISIBLE);
    }

    /** The ad's page asked to close. */
    final void pause() {
        close();
    }

    /** The ad's page asked for more offers, which this screen does not hold: it closes. */
    final void release() {
        close();
    }
}
