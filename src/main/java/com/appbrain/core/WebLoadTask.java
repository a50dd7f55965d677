package com.appbrain.core;

/**
 * Loads the offerwall URL and schedules a delayed follow-up task.
 */
final class WebLoadTask implements Runnable {
  final OfferwallPage page;

  WebLoadTask(OfferwallPage page) {
    this.page = page;
  }

  @Override
  public final void run() {
    String url = (String) page.pageUrl.get();
    page.webView.loadUrl(url);
    // DeferredShowTask runs 2500 ms after the load starts, on the container's handler.
    page.container.postDelayed(new DeferredShowTask(this), 2500L);
    OfferwallPage.readStartTime(page);
  }
}
