package com.appbrain.core;

/**
 * Shows the offerwall page of the load task.
 */
final class DeferredShowTask implements Runnable {

    final WebLoadTask owner;

    DeferredShowTask(WebLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner.page is read when the task runs, not when it is created.
        OfferwallPage.hideProgress(owner.page);
    }

}
