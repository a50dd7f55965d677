package com.appbrain.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.internal.ImageLoader;

/**
 * Stands in for the ad SDK's banner design catalogue: the designs of its own banner, the 14
 * colour schemes, the compact app-ad renderer, and the parts the designs share (icon, button
 * styling, the app-ad row).
 */
final class BannerDesigns {
    static final AdViewFactory[] DESIGNS = {
            new TextBannerRenderer(Typeface.SANS_SERIF, 0.3f, 0.0f, 1.0f),
            new TextBannerRenderer(Typeface.SERIF, 0.35f, 6.0f, 1.0f),
            new TextBannerRenderer(Typeface.DEFAULT_BOLD, 0.3f, 12.0f, 2.0f)};
    static final AdViewFactory fallbackDesign = new TextAdViewFactory();
    static final BannerRenderer compactRenderer = new ImageTemplate();
    static final ColorScheme[] colorSchemes = new ColorScheme[14];

    static {
        int[] backgrounds = {0xFF424242, 0xFF1565C0, 0xFF2E7D32, 0xFFC62828, 0xFF6A1B9A, 0xFF00838F,
                0xFFEF6C00, 0xFF37474F, 0xFF283593, 0xFF4E342E, 0xFFAD1457, 0xFF00695C, 0xFF212121,
                0xFFF5F5F5};
        int[] buttons = {0xFF43A047, 0xFFFFA000, 0xFFFBC02D, 0xFF1E88E5, 0xFF43A047, 0xFFE53935,
                0xFF1E88E5, 0xFFFF7043, 0xFFFFA000, 0xFF43A047, 0xFF1E88E5, 0xFFFFA000, 0xFFE53935,
                0xFF1E88E5};
        for (int i = 0; i < colorSchemes.length; i++) {
            colorSchemes[i] = new ColorScheme(backgrounds[i], buttons[i],
                    i == colorSchemes.length - 1 ? 0xFF212121 : Color.WHITE);
        }
    }

    private BannerDesigns() {
    }

    /** App-ad renderers 0, 2 and 3 show the app's icon; 1 draws a download arrow instead. */
    static boolean needsIcon(int rendererIndex) {
        return rendererIndex != 1;
    }

    /** A play sign in the given colour, 40 dp at scale 1. */
    static ShapeDrawable createIcon(int color, DensityScale scale) {
        Path path = new Path();
        path.moveTo(12, 8);
        path.lineTo(30, 19);
        path.lineTo(12, 30);
        path.close();
        ShapeDrawable icon = new ShapeDrawable(new PathShape(path, 38, 38));
        icon.setIntrinsicWidth(scale.scaleRoundedInt(40.0f));
        icon.setIntrinsicHeight(scale.scaleRoundedInt(40.0f));
        icon.getPaint().setColor(color);
        return icon;
    }

    static int darken(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
                Color.blue(color) * 4 / 5);
    }

    static void applyButtonInfo(TextView button, ButtonInfo buttonInfo) {
        button.setText(buttonInfo.label);
        button.setTextColor(buttonInfo.colors.textColor);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(buttonInfo.clickListener);
    }

    /**
     * The banner layout with the shown button over the place of the measured one (which stays
     * invisible), so the button's text may wrap without changing the layout.
     */
    static RelativeLayout wrapWithButton(LinearLayout layout, final TextView measured,
            final TextView shown) {
        final RelativeLayout wrapper = new RelativeLayout(layout.getContext());
        wrapper.addView(layout, new RelativeLayout.LayoutParams(-1, -1));
        measured.setVisibility(View.INVISIBLE);
        wrapper.addView(shown, new RelativeLayout.LayoutParams(0, 0));
        measured.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] at = new int[2];
                int[] origin = new int[2];
                v.getLocationInWindow(at);
                wrapper.getLocationInWindow(origin);
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(right - left, bottom - top);
                params.leftMargin = at[0] - origin[0];
                params.topMargin = at[1] - origin[1];
                shown.setLayoutParams(params);
            }
        });
        return wrapper;
    }

    /**
     * The app-ad row: icon, title (and body), and the button, on the background. The icon is the
     * app's own unless the design draws its own (iconDrawn) or the ad has none.
     */
    static View createBanner(Context context, AdTemplate template, DensityScale scale,
            ColorScheme colors, Drawable icon, Drawable buttonBackground, int iconSize, int margin,
            int buttonPadding, boolean iconDrawn, boolean showBody, Drawable background) {
        AdContent content = template.request;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackground(background);
        row.setOnClickListener(content.clickListener);

        ImageView iconView = new ImageView(context);
        if (iconDrawn || TextUtils.isEmpty(template.name)) {
            iconView.setImageDrawable(icon);
        } else {
            ImageLoader.getInstance().load(iconView, template.name);
        }
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMargins(margin, 0, margin, 0);
        row.addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(content.title);
        title.setTextColor(colors.textColor);
        title.setTextSize(scale.scaleValue(15.0f));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setMaxLines(1);
        texts.addView(title);
        if (showBody) {
            TextView body = new TextView(context);
            body.setText(content.body);
            body.setTextColor(colors.textColor);
            body.setTextSize(scale.scaleValue(12.0f));
            body.setMaxLines(1);
            texts.addView(body);
        }
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0f));

        TextView button = new TextView(context);
        button.setText(content.button);
        button.setTextColor(colors.textColor);
        button.setTextSize(scale.scaleValue(13.0f));
        button.setGravity(Gravity.CENTER);
        button.setBackground(buttonBackground);
        int padding = Math.max(buttonPadding, scale.scaleRoundedInt(8.0f));
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(content.clickListener);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        buttonParams.setMargins(margin, 0, margin, 0);
        row.addView(button, buttonParams);
        return row;
    }
}
