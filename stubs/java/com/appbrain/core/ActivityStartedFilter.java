package com.appbrain.core;

import android.app.Activity;
import android.text.TextUtils;

import app.messages.UserEvent;

/**
 * Stands in for the ad SDK's activity-started test: the event names no activity, or names this
 * one (by its full or simple class name).
 */
final class ActivityStartedFilter implements MessageFilter {
    private final Activity activity;

    ActivityStartedFilter(Activity activity, boolean unused) {
        this.activity = activity;
    }

    @Override
    public boolean matches(UserEvent event) {
        String name = event.getLabel().getName();
        return TextUtils.isEmpty(name) || name.equals(activity.getClass().getName())
                || name.equals(activity.getClass().getSimpleName());
    }
}
