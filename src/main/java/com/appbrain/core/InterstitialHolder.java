/*
 * Holds its own static InterstitialTimer, which is created when this class is first loaded.
 */
package com.appbrain.core;

final class InterstitialHolder {
   static final InterstitialTimer instance = new InterstitialTimer();
}
