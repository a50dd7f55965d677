package com.appbrain.core;

/**
 * Lets a connectivity refresh be scheduled, keeping the page referenced until it runs.
 */
final class RefreshTask implements Runnable {
    final OfferwallPage host;

    RefreshTask(OfferwallPage page) {
        host = page;
    }

    @Override
    public final void run() {
        host.connectivity.refresh();
    }
}
