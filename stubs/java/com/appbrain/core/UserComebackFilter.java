package com.appbrain.core;

import app.messages.UserEvent;

/**
 * Stands in for the ad SDK's user-comeback test: the user was away at least the event's timeout.
 * No time away (0) never matches.
 */
final class UserComebackFilter implements MessageFilter {
    private final long awayMillis;

    UserComebackFilter(long awayMillis) {
        this.awayMillis = awayMillis;
    }

    @Override
    public boolean matches(UserEvent event) {
        return awayMillis > 0 && awayMillis >= event.getSessionTimeout().getTimeoutMillis();
    }
}
