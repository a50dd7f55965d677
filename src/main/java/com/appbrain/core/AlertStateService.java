/*
 * Alert service with no state of its own; both whether an alert may show and applying it depend
 * only on the AdConfig passed in.
 */
package com.appbrain.core;

import app.messages.AdConfig;

/**
 * Passes both state calls straight to AdViewer.
 */
final class AlertStateService extends AlertServiceBase {
    @Override
    public final void showAlert(AdConfig adconfig, boolean flag) {
        AdViewer.applyState(adconfig, flag);
    }

    @Override
    protected final boolean canShowAlert(AdConfig adconfig) {
        return AdViewer.isStateApplicable(adconfig);
    }
}
