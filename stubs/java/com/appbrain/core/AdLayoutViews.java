package com.appbrain.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.internal.ImageLoader;

/**
 * Stands in for the ad SDK's views of one app ad, which a LayoutStrategy places: a label (left
 * empty) and the close button on top, the rotating header, the app's title, description, icon,
 * advertiser and category, the install button and the footer (left empty).
 */
final class AdLayoutViews {
    final TextView ratingView;
    final Button ctaView;
    final FrameLayout priceView;
    final RotatingText header;
    final TextView headlineView;
    final TextView bodyView;
    final ImageView iconView;
    final TextView advertiserView;
    final TextView categoryView;
    final Button advertisementView;
    final TextView footerView;

    AdLayoutViews(Context context) {
        ratingView = text(context, 12);
        ctaView = new Button(context);
        ctaView.setText("\u2715");
        priceView = new FrameLayout(context);
        header = new RotatingText(priceView);
        headlineView = text(context, 20);
        bodyView = text(context, 14);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        advertiserView = text(context, 16);
        categoryView = text(context, 12);
        advertisementView = new Button(context);
        footerView = text(context, 10);
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    /** Shows the ad: its texts and its icon (loaded in the background). */
    void fill(AdInfo ad) {
        header.start(ad.advertiser, ad.headline);
        headlineView.setText(ad.headline);
        bodyView.setText(ad.body);
        advertiserView.setText(ad.advertiser);
        categoryView.setText(ad.category);
        advertisementView.setText(ad.buttonText);
        if (!TextUtils.isEmpty(ad.iconUrl)) {
            ImageLoader.getInstance().load(iconView, ad.iconUrl);
        }
    }
}
