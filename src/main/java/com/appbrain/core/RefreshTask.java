package com.appbrain.core;

/**
 * Lets a page URL refresh be scheduled, keeping the page referenced until it runs.
 */
final class RefreshTask implements Runnable {
    final OfferwallPage host;

    RefreshTask(OfferwallPage page) {
        host = page;
    }

    @Override
    public final void run() {
        host.pageUrl.refresh();
    }
}
