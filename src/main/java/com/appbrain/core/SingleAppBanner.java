/*
 * Turns an AdResponse into a banner and hands it to the callback rather than returning it: HTML
 * responses become a WebViewAd, other responses pick one app ad and a banner design, and a missing
 * response or ad gives null. For a single-app banner, createLayout classifies the given size,
 * chooses the design's renderer or a compact one, builds a tracking string from the package name
 * and DisplayUtil, and has the renderer build the view.
 */
package com.appbrain.core;

import android.content.Context;
import android.text.TextUtils;

import enums.EnumValues;
import internal.ImageUrls;
import app.internal.RandomUtil;
import app.internal.ResultCallback;

import java.util.ArrayList;

public final class SingleAppBanner extends SizeClassifier {
    final Context context;
    /**
     * Design number 0 to 3 matching renderer; it also feeds the banner type code.
     */
    private final int rendererIndex;
    /**
     * Index into BannerDesigns.colorSchemes; 0 when the renderer is not enabled.
     */
    private final int slot;
    private final BannerRenderer renderer;
    final BannerAd bannerAd;
    final AdInfo appInfo;
    /**
     * Always false, so createLayout always classifies the size.
     */
    private final boolean ignoreSize = false;

    private SingleAppBanner(Context context, int rendererIndex, int slot, BannerRenderer bannerRenderer, BannerAd bannerAd, AdInfo adInfo) {
        this.context = context;
        this.rendererIndex = rendererIndex;
        this.slot = slot;
        this.renderer = bannerRenderer;
        this.bannerAd = bannerAd;
        this.appInfo = adInfo;
    }

    public static void create(ResultCallback resultCallback, Context context, BannerAd bannerAd, AdResponse adResponse) {
        AdInfo adInfo;
        SizeClassifier webViewAd;
        int colorSchemeIndex;
        if (adResponse != null) {
            if (adResponse.isHtml()) {
                webViewAd = WebViewAd.create(context, bannerAd, adResponse);
            } else {
                // A negative index means no ad was picked, and the callback then gets null.
                int adIndex = adResponse.pickIndex();
                if (adIndex >= 0) {
                    adInfo = adResponse.getAd(adIndex);
                } else {
                    adInfo = null;
                }
                if (adInfo != null) {
                    int index = bannerAd.getRendererIndex();
                    boolean hasIcon = !TextUtils.isEmpty(adInfo.iconUrl);
                    boolean needsIcon = BannerDesigns.needsIcon(index);
                    BannerRenderer bannerRenderer = null;
                    // Picks a random renderer if the requested one is invalid or does not match the icon availability.
                    if (index < 0 || index >= 4 || hasIcon != needsIcon) {
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < 4; i++) {
                            // Designs that need an icon are allowed only when the ad has one; with
                            // an empty icon URL, only designs where needsIcon is false remain.
                            if (hasIcon || !BannerDesigns.needsIcon(i)) {
                                arrayList.add(Integer.valueOf(i));
                            }
                        }
                        index = ((Integer) arrayList.get(RandomUtil.nextInt(arrayList.size()))).intValue();
                    }
                    if (index == 0) {
                        bannerRenderer = new BannerViewFactory();
                    } else if (index == 1) {
                        bannerRenderer = new DownloadBannerFactory();
                    } else if (index == 2) {
                        bannerRenderer = new BannerTemplate();
                    } else if (index == 3) {
                        bannerRenderer = new ImageAdViewFactory();
                    } else {
                        // Not reached, since index is within 0 to 3 after the check above.
                        throw new IllegalStateException("Invalid index for SingleAppBannerRenderer: ".concat(String.valueOf(index)));
                    }
                    // Only enabled renderers use the banner's colour choice; the others use scheme
                    // 0.
                    if (bannerRenderer.isEnabled()) {
                        colorSchemeIndex = bannerAd.getColorIndex();
                    } else {
                        colorSchemeIndex = 0;
                    }
                    resultCallback.accept(new SingleAppBanner(context, index, colorSchemeIndex, bannerRenderer, bannerAd, adInfo));
                    return;
                }
                resultCallback.accept(null);
                return;
            }
            resultCallback.accept(webViewAd);
            return;
        }
        resultCallback.accept(null);
    }

    @Override // com.appbrain.core.SizeClassifier
    public final AdLayout createLayout(int width, int height) {
        int sizeClass = this.ignoreSize ? 1 : classifySize(width, height);
        int layoutType;
        BannerRenderer bannerRenderer;
        // SizeSwitchMap turns the size class into a case: 2 uses the compact renderer with layout
        // type 7, 3 gives no layout and null, and any other case uses the chosen design.
        switch (SizeSwitchMap.cases[EnumValues.ordinal(sizeClass)]) {
            case 2:
                bannerRenderer = BannerDesigns.compactRenderer;
                layoutType = 7;
                break;
            case 3:
                return null;
            default:
                layoutType = this.rendererIndex;
                bannerRenderer = this.renderer;
                break;
        }
        ColorScheme[] colorSchemes = BannerDesigns.colorSchemes;
        int slot = this.slot;
        ColorScheme colorScheme = colorSchemes[slot];
        DisplayUtil displayUtil = new DisplayUtil();
        // The type packs layout and scheme around a 4096 offset; design 2 with scheme 1 gives
        // 2*1000+4096+1 = 6097.
        displayUtil.setBannerType(layoutType * 1000 + 4096 + slot);
        // Ad id and encoded settings are added only when the banner has an ad id.
        if (bannerAd.getAdId() != null) {
            displayUtil.setAdId(bannerAd.getAdId().getValue());
            displayUtil.setFlags(AdRequestSender.encode(bannerAd.getSettings()));
        }
        AdInfo adInfo = this.appInfo;
        // The same string goes to the click listener and to the returned AdLayout.
        String tracking = adInfo.packageName + displayUtil.toString();
        AppClickListener clickListener = new AppClickListener(this, tracking);
        AdContent adContent = new AdContent(adInfo.buttonText, adInfo.advertiser, adInfo.body,
                clickListener);
        // The icon URL is requested for the banner height; a path starting with / is made absolute
        // with the ad server's base.
        String iconUrl = ImageUrls.forSize(adInfo.iconUrl, height, 3);
        if (iconUrl.startsWith("/")) {
            iconUrl = ServerUrls.adServer + iconUrl;
        }
        AdTemplate adTemplate = new AdTemplate(adContent, iconUrl, colorScheme, width, height);
        return new AdLayout(bannerRenderer.createView(this.context, adTemplate), tracking);
    }
}
