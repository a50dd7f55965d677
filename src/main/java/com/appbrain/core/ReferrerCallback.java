/*
 * Receives the Play install referrer client's setup result for InstallReferrerManager: on success
 * it stores the referrer through the manager, then ends the client connection and counts down the
 * manager's latch whatever the outcome, so threads waiting on the latch stop blocking.
 */
package com.appbrain.core;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.internal.SdkLog;

final class ReferrerCallback implements InstallReferrerStateListener {
    final InstallReferrerManager owner;
    final InstallReferrerClient client;

    ReferrerCallback(InstallReferrerManager installReferrerManager, Context context, InstallReferrerClient referrerClient) {
        this.owner = installReferrerManager;
        this.client = referrerClient;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // OK reads the response and only logs failures. DEVELOPER_ERROR is logged, and other codes
        // do nothing. The connection is ended and the latch released in every case.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    // An exception while reading the referrer is logged under handle_referrer_resp
                    // and does not skip ending the connection below.
                    InstallReferrerManager.storeReferrer(this.owner, this.client);
                    break;
                } catch (Exception e) {
                    SdkLog.warn("handle_referrer_resp", e);
                    break;
                }
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                break;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                SdkLog.error("developer error");
                break;
        }
        this.client.endConnection();
        this.owner.referrerLatch.countDown();
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }
}
