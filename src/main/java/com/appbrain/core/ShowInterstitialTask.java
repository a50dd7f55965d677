/*
 * A Runnable that starts ActivityLifecycleOwner with the app context from AppContext and a false
 * flag.
 */
package com.appbrain.core;

import app.internal.AppContext;

public final class ShowInterstitialTask implements Runnable {

   @Override
   public final void run() {
      ActivityLifecycleOwner.getInstance().start(AppContext.get(), false);
   }
}
