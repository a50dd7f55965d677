package com.appbrain.core;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.internal.SdkLog;

/**
 * Wrapper around AppBrainScreen that performs shared initialization to each subclass such as
 * setting a theme or an impression report.
 */
public final class AppBrainScreenHost {

  private DialogHost fragment;
  private AppBrainScreen screen;

  private long startTime;

  /**
   * Returns the root view of the {@link AppBrainScreen} that is shown or null if not available or
   * if no screen is set.
   */
  public final View getView() {
    return screen == null ? null : screen.getView();
  }

  /**
   * Creates and sets up the view using the {@code fragment}.
   */
  public final View createView(DialogHost fragment, Bundle savedInstanceState) {
    this.fragment = fragment;
    // When the SDK is disabled, reports status 2 for the screen ID and returns an empty view. The
    // screen stays null, so later lifecycle calls skip it.
    if (!ActivityLifecycleOwner.getInstance().isEnabled()) {
      ImpressionIds.report(AppBrainScreen.getAid(this.fragment), 2);
      screen = null;
      return new View(this.fragment.getActivity());
    }
    // A restored host gets an empty view, and nothing is reported.
    boolean closed = fragment.tryOpenFullActivity();
    if (closed) {
      screen = null;
      return new View(this.fragment.getActivity());
    }

    // A missing or unknown screen type falls through to the same empty view and the same status 2
    // report.
    String screenType = fragment.getArguments().getString("screen");
    if ("interstitial".equals(screenType)) {
      screen = new InterstitialScreen(fragment);
    } else if ("offerwall".equals(screenType)) {
      screen = new OfferwallPage(fragment);
    } else if ("app_popup".equals(screenType)) {
      screen = new AppPopupScreen(fragment);
    } else if ("redirect".equals(screenType)) {
      screen = new RedirectScreen(fragment);
    } else {
      screen = null;
    }
    if (screen == null) {
      ImpressionIds.report(AppBrainScreen.getAid(this.fragment), 2);
      screen = null;
      return new View(this.fragment.getActivity());
    }

    View view = null;
    // An exception while building the view is logged and handled like a null view.
    try {
      view = screen.createView(fragment.getArguments(), savedInstanceState);
    } catch (Exception e) {
      SdkLog.error("Creating AppBrainScreen", e);
    }
    if (view == null) {
      ImpressionIds.report(AppBrainScreen.getAid(this.fragment), 2);
      screen = null;
      return new View(this.fragment.getActivity());
    }

    // Start time and status 1 are set only on a fresh creation. On recreation the saved start time
    // is restored, so the minimum open time does not restart.
    if (savedInstanceState == null) {
      startTime = SystemClock.elapsedRealtime();
      ImpressionIds.report(AppBrainScreen.getAid(fragment), 1);
    } else {
      startTime = savedInstanceState.getLong("StartTime");
    }
    return view;
  }

  /**
   * Saves the state to save instance state.
   */
  public final void saveState(Bundle bundle) {
    bundle.putLong("StartTime", startTime);
    if (screen != null) {
      screen.saveState(bundle);
    }
  }

  /**
   * Returning true keeps the screen open. Permanent screens always stay open. Timed screens stay
   * open until the "bbt" delay, 3000 ms by default, has passed. For example, a screen with
   * startTime 10000 stays open until 13000.
   */
  public final boolean shouldKeepOpen() {
    if (screen == null) {
      return false;
    } else {
      if (!screen.isPermanent()) {
        if (!screen.isTimed()) {
          // Not a timed fragment, we can close immediately.
          return false;
        }

        // Wait for the minimum amount of time to be elapsed.
        long now = SystemClock.elapsedRealtime();
        long openTime = PrefsReader.getLong("bbt", 3000);
        if (now >= startTime + openTime) {
          return false;
        }
      }
      return true;
    }
  }

  /**
   * A null screen at resume means creation failed, so the host is closed.
   */
  public final void onResume() {
    if (screen == null) {
      SdkLog.check("Resume AppBrainScreen without screen set while SDK enabled",
          !ActivityLifecycleOwner.getInstance().isEnabled());
      fragment.close();
    } else {
      screen.getName();
      screen.onResume();
    }
  }

  /**
   * Returns true if the screen used the back press itself.
   */
  public final boolean onBackPressed() {
    return screen != null && screen.onBackPressed();
  }

  public final void onPause() {
    if (screen != null) {
      AppBrainScreen.markShown(screen);
      screen.getName();
      screen.onPause();
    }
  }

  public final void onStop() {
    if (screen != null) {
      AppBrainScreen.markShown(screen);
    }
  }

  public final void onDestroy() {
    if (screen != null) {
      AppBrainScreen.markShown(screen);
      screen.getName();
      screen.onDestroy();
    }
  }
}
