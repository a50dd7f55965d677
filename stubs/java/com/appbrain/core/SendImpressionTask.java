package com.appbrain.core;

import android.support.v4.media.session.t_2;

import app.errors.RequestException;
import app.internal.BackgroundTask;
import app.messages.FilterRequest;

/**
 * Stands in for the ad SDK's task that reports an offerwall impression to the ad server ("ai").
 */
final class SendImpressionTask extends BackgroundTask {
    private final FilterRequest request;

    SendImpressionTask(FilterRequest request) {
        this.request = request;
    }

    @Override
    protected Object doInBackground() {
        try {
            return AdRequestHandler.getInstance().fetchAdInfo(request);
        } catch (RequestException e) {
            t_2.g("Sending offerwall impression", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
    }
}
