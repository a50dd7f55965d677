package com.appbrain.core;

import app.internal.ResultCallback;

/**
 * Receives the sampling decision for a load.
 */
final class LoadCallback implements ResultCallback {

    final AdLoader loader;

    LoadCallback(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Continues the load when the result is true, otherwise sets an empty result.
     */
    @Override
    public final void accept(Object wrapped) {
        // Expects a Boolean, such as the sampling decision; a null value throws when unboxed.
        if (((Boolean) wrapped).booleanValue()) {
            AdLoader.onSuccess(loader);
        } else {
            AdLoader.setResult(loader, null);
        }
    }
}
