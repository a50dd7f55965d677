package com.appbrain.core;

import app.errors.RequestException;
import app.internal.BackgroundTask;
import app.internal.SdkLog;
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
            SdkLog.warn("Sending offerwall impression", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
    }
}
