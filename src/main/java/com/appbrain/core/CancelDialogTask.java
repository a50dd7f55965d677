/*
 * A Runnable that cancels the WebViewDialog it was built with.
 */
package com.appbrain.core;

final class CancelDialogTask implements Runnable {

    final WebViewDialog owner;

    CancelDialogTask(WebViewDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cancel();
    }
}
