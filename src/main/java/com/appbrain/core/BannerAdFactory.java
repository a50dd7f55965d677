/*
 * Builds a banner layout of a given pixel size from a BannerAd config. The size is classified and
 * mapped to a case that picks the config's own design, a fallback design, or no layout at all. The
 * config's color, title and button indices then select a color scheme and localized strings, and
 * they are packed together with the design index into one code. That code goes to the click
 * listener and into the tracking string of the returned AdLayout.
 */
package com.appbrain.core;

import android.content.Context;
import android.widget.RelativeLayout;
import app.ads.AdId;
import enums.EnumValues;

public final class BannerAdFactory extends SizeClassifier {

   final BannerAd config;
   final Context context;
   /**
    * Indexed by the config's title index or button index. Each value is a LocalizedStrings key
    * that is looked up in the device language.
    */
   static final int[] titleTextIds = new int[]{0, 1, 2, 3};
   static final int[] buttonTextIds = new int[]{23, 4, 24};
   private BannerAdFactory(Context context, BannerAd config) {
      this.context = context;
      this.config = config;
   }

   public static BannerAdFactory create(Context context, BannerAd config) {
      return new BannerAdFactory(context, config);
   }

   @Override
   public final AdLayout createLayout(int width, int height) {
      int sizeClass = SizeClassifier.classifySize(width, height);
      // Case 2 uses the fallback design with design index 7. Case 3 returns null, so the caller
      // gets no layout. Every other case uses the design at the config's own index.
      int sizeCase = SizeSwitchMap.cases[EnumValues.ordinal(sizeClass)];
      BannerAd config = this.config;
      int designIndex;
      AdViewFactory factory;
      switch(sizeCase) {
      case 2:
         factory = BannerDesigns.fallbackDesign;
         designIndex = 7;
         break;
      case 3:
         return null;
      default:
         designIndex = config.getDesignIndex();
         factory = BannerDesigns.DESIGNS[designIndex];
         break;
      }

      AdId adId = config.getAdId();
      // Packs the design, color, title and button indices into one code.
      int code = designIndex * 16 + config.getColorIndex();
      // Example: design 2 and color 3 give 2*16+3 = 35. Title 1 then gives 128+35 = 163, and
      // button 2 gives 2*1024+163 = 2211.
      code = config.getTitleIndex() * 128 + code;
      code = config.getButtonIndex() * 1024 + code;
      BannerClickListener listener = new BannerClickListener(this, adId, code);
      ColorScheme colors = BannerDesigns.colorSchemes[config.getColorIndex()];
      Context context = this.context;
      // Both strings follow the language code of the current device locale.
      String language = context.getResources().getConfiguration().locale.getLanguage();
      String title = LocalizedStrings.get(language, titleTextIds[config.getTitleIndex()]);
      String button = LocalizedStrings.get(language, buttonTextIds[config.getButtonIndex()]);
      RelativeLayout layout = factory.createLayout(context, new ButtonInfo(title, button, colors, width, height, listener));
      DisplayUtil tracking = new DisplayUtil();
      tracking.setBannerType(code);
      // The ad id and source are added only when an ad id is set, while the banner code is always
      // added.
      if(adId != null) {
         tracking.setAdId(adId.getValue());
         tracking.setSource(AdRequestSender.describeSource(config.getCustomAnalytics()));
      }

      return new AdLayout(layout, tracking.toString());
   }
}
