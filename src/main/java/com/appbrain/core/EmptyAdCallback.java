package com.appbrain.core;

import app.ads.AdCallback;

/**
 * Declares no methods of its own, so every AdCallback method keeps its interface default.
 */
final class EmptyAdCallback implements AdCallback {
}
