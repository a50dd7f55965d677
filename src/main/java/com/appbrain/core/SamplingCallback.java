/*
 * Turns the reported platform version and the loader's sample rate into a Boolean for the
 * callback.
 */
package com.appbrain.core;

import app.internal.ApiCompat;
import app.internal.BackgroundTask;
import app.internal.ResultCallback;

/**
 * Computes a sampling decision in the background and passes it to the callback.
 */
final class SamplingCallback extends
        BackgroundTask {

    final AdLoader loader;

    final ResultCallback callback;

    SamplingCallback(AdLoader loader, ResultCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground() {
        return ApiCompat.getInstance().getAndroidVersion();
    }

    @Override
    protected final void onPostExecute(Object apiLevel) {
        // The result is true only for a version of at least 5000 and a random draw below the
        // sample rate; with a rate of 0.25, about a quarter of qualifying loads pass.
        boolean bound = ((Integer) apiLevel).intValue() >= 5000 && Math.random() < AdLoader.getSampleRate(loader);
        callback.accept(Boolean.valueOf(bound));
    }
}
