package com.appbrain.core;

import android.content.Context;

/**
 * Handles the result code from the referrer connection.
 */
final class ReferrerCallback implements t0.e_2 {
    final InstallReferrerManager owner;
    final t0.b_2 client;

    ReferrerCallback(InstallReferrerManager installReferrerManager, Context context, t0.b_2 referrerClient) {
        this.owner = installReferrerManager;
        this.client = referrerClient;
    }

    @Override // t0.e_2
    public final void a(int i) {
        // Code 0 reads the response and only logs failures. Code 3 is logged, and other codes do
        // nothing. The connection is ended and the latch released in every case.
        switch (i) {
            case 0:
                try {
                    InstallReferrerManager.handleResponse(this.owner, this.client);
                    break;
                } catch (Exception e) {
                    android.support.v4.media.session.t_2.g("handle_referrer_resp", e);
                    break;
                }
            case 1:
            case 2:
                break;
            case 3:
                android.support.v4.media.session.t_2.f("developer error");
                break;
        }
        this.client.a();
        this.owner.referrerLatch.countDown();
    }
}
