package com.appbrain.core;

import android.content.Context;
import android.widget.RelativeLayout;

/** Creates a RelativeLayout with ad content. */
public interface AdViewFactory {

  /**
   * Creates the layout containing the ad view.
   */
  RelativeLayout createLayout(Context context, ButtonInfo buttonInfo);

}
