package com.appbrain.core;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import api.BorderSize;
import app.internal.ApiCompat;
import app.internal.AppProperties;
import app.internal.DensityUtil;
import app.internal.MainThread;

/**
 * A full screen dialog that is shown to the user.
 */
public abstract class AppBrainScreen {

  private final DialogHost host;
  private final ContextThemeWrapper themedContext;
  private boolean shown;

  protected AppBrainScreen(DialogHost fragment) {
    this.host = fragment;
    Activity activity = fragment.getActivity();
    // Screens are built in the device default light theme, whatever the activity's theme is.
    themedContext = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light);
    getName();
  }

  /**
   * Returns the screen ID from the fragment.
   */
  static int getAid(DialogHost fragment) {
    // Returns -1 when there is no "aid" argument.
    return fragment.getArguments().getInt("aid", -1);
  }

  /**
   * Wraps the contents View in a RelativeLayout, with some padding around it.
   */
  public static RelativeLayout wrapContent(View contentView) {
    contentView.setMinimumWidth(DensityUtil.dpToPx(288));

    int pad;

    FrameLayout marginContainer = null;
    contentView.getContext();
    int type = AppProperties.get().getBorderType();
    // Border types 0 and 1 get no frame. Other types get a stroke as wide as the border, an inset
    // margin of the same size, and a corner radius of a quarter of it; for example, an 8 px border
    // gives a 2 px radius.
    if (type != 0 && type != 1) {
      contentView.getContext();
      int color = AppProperties.get().getBorderColor();
      pad = DensityUtil.dpToPx(BorderSize.toDp(type));
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
      layoutParams.setMargins(pad, pad, pad, pad);
      GradientDrawable background = new GradientDrawable();
      background.setStroke(pad, color);
      background.setCornerRadius(pad / 4.0f);
      marginContainer = new FrameLayout(contentView.getContext());
      ApiCompat.getInstance().getClass();
      marginContainer.setBackground(background);
      marginContainer.addView(contentView, layoutParams);
    }
    // Add rounded corners to the dialog itself.
    if (marginContainer != null) {
      contentView = marginContainer;
    } else {
      // With no frame, the content's own background is rounded. For a LayerDrawable, its first
      // layer is used. A plain color is replaced by a GradientDrawable of that color so it can
      // take a corner radius.
      Drawable contentBackground = contentView.getBackground();
      if (contentBackground instanceof LayerDrawable) {
        LayerDrawable ld = (LayerDrawable) contentBackground;
        if (ld.getNumberOfLayers() > 0) {
          contentBackground = ld.getDrawable(0);
        }
      }
      if (contentBackground instanceof ColorDrawable) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(((ColorDrawable) contentBackground).getColor());
        ApiCompat.getInstance().getClass();
        contentView.setBackground(gd);
        contentBackground = gd;
      }
      if (contentBackground instanceof GradientDrawable) {
        ((GradientDrawable) contentBackground).setCornerRadius(
            DensityUtil.dpToPx(2));
      }
    }
    // Outer padding is 32 dp on large screens, 16 dp when the smallest width is at least 360 dp,
    // and 8 dp otherwise.
    pad = DensityUtil.dpToPx(
        (MainThread.isLargeScreen(contentView.getContext()))
        ? 32 : contentView.getContext().getResources().getConfiguration().smallestScreenWidthDp
        >= 360 ? 16 : 8);
    RelativeLayout wrapped = AdRequestSender.wrapInLayout(contentView, null);
    wrapped.setPadding(pad, pad, pad, pad);
    return wrapped;
  }

  /**
   * Create the screens view. The {@code getView()} method should return the same object from this
   * point on.
   *
   * @param arguments The arguments supplied when the screen was created.
   * @param savedInstanceState If the screen is being re-created from a previous saved state, this
   *     is the state. Otherwise {@code null}.
   */
  protected abstract View createView(Bundle arguments, Bundle savedInstanceState);

  /**
   * Returns the objects created in createView or null if not set.
   */
  protected View getView() {
    return null;
  }

  /**
   * Returns the name of the screen for diagnostic purposes.
   */
  protected abstract String getName();

  static void markShown(AppBrainScreen screen) {
    // Status 3 is reported at most once per screen, and only after the host is closed.
    if (!screen.shown && screen.isClosed()) {
      screen.shown = true;
      ImpressionIds.report(screen.host.getArguments().getInt("aid", -1), 3);
    }
  }

  protected boolean isPermanent() {
    return false;
  }

  protected boolean isTimed() {
    // Only popup screens wait for the minimum open time.
    return this instanceof AppPopupScreen;
  }

  /**
   * Returns true if the screen used the back press itself.
   */
  protected boolean onBackPressed() {
    return false;
  }

  protected void onResume() {
  }

  protected void onPause() {
  }

  protected void onDestroy() {
  }

  /**
   * Saves screen state in case the activity is stopped.
   */
  protected void saveState(Bundle bundle) {
  }

  protected final int getScreenId() {
    return host.getArguments().getInt("aid", -1);
  }

  /**
   * Returns a themed context.
   */
  protected final ContextThemeWrapper getThemedContext() {
    return themedContext;
  }

  protected final Activity getActivity() {
    return host.getActivity();
  }

  /**
   * The host is closed only if it is not already closed.
   */
  protected void close() {
    if (!host.isClosed()) {
      host.close();
    }
  }

  protected final void setShown() {
    this.shown = true;
  }

  protected final boolean isClosed() {
    return host.isClosed();
  }

  protected final boolean isHostActive() {
    return host.isPersistent();
  }
}
