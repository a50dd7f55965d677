/*
 * Adapter set as the ad listener for an interstitial, passing each event on to the
 * InterstitialManager's public listener only after the manager's matching hook accepts it for this
 * forwarder. A false result from a hook, or a null listener, drops the event. Dismissal
 * additionally runs the manager's completion step.
 */
package com.appbrain.core;

import ads.AdError;
import ads.AdListener;

final class ListenerForwarder implements AdListener {
    final InterstitialManager owner;

    ListenerForwarder(InterstitialManager interstitialManager) {
        this.owner = interstitialManager;
    }

    @Override // ads.AdListener
    public final void onLoaded() {
        InterstitialManager interstitialManager = this.owner;
        // The hook is called before the null check, so the manager sees the event even when no
        // listener is set.
        if (!InterstitialManager.onInterstitialLoaded(interstitialManager, this) || interstitialManager.listener == null) {
            return;
        }
        interstitialManager.listener.onLoaded();
    }

    @Override // ads.AdListener
    public final void onPresented() {
        InterstitialManager interstitialManager = this.owner;
        if (!InterstitialManager.onInterstitialPresented(interstitialManager, this) || interstitialManager.listener == null) {
            return;
        }
        interstitialManager.listener.onPresented();
    }

    @Override // ads.AdListener
    public final void onFailedToLoad(AdError adError) {
        InterstitialManager interstitialManager = this.owner;
        if (!InterstitialManager.onInterstitialFailedToLoad(interstitialManager, this) || interstitialManager.listener == null) {
            return;
        }
        interstitialManager.listener.onFailedToLoad(adError);
    }

    @Override // ads.AdListener
    public final void onDismissed(boolean clicked) {
        InterstitialManager interstitialManager = this.owner;
        // Unlike the other events, the completion step runs even when no listener is set, but
        // still only when the hook accepted the dismissal.
        if (interstitialManager.onInterstitialDismissed(this)) {
            if (interstitialManager.listener != null) {
                interstitialManager.listener.onDismissed(clicked);
            }
            InterstitialManager.runCompletion(interstitialManager);
        }
    }

    @Override // ads.AdListener
    public final void onClick() {
        InterstitialManager interstitialManager = this.owner;
        if (!InterstitialManager.onInterstitialClick(interstitialManager, this) || interstitialManager.listener == null) {
            return;
        }
        interstitialManager.listener.onClick();
    }
}
