package com.appbrain.core;

import app.internal.BackgroundTask;

/**
 * A background task that completes the async loading of the offerwall.
 */
final class AsyncLoadTask extends BackgroundTask {
  final Runnable callback;
  final OfferwallPage page;

  AsyncLoadTask(OfferwallPage page, Runnable callback) {
    super();
    this.page = page;
    this.callback = callback;
  }

  @Override
  protected final Object doInBackground() {
    // Calls get() off the main thread. The result is discarded here.
    page.pageUrl.get();
    return null;
  }

  @Override
  protected final void onPostExecute(Object result) {
    // The callback runs only after the background get() has returned.
    callback.run();
  }
}
