package com.appbrain.core;

import app.ads.BannerListener;

/**
 * Declares no methods of its own, so every BannerListener method keeps its interface default.
 */
final class EmptyAdCallback implements BannerListener {
}
