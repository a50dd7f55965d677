package com.veltavo.satellite;

import initialization.InitCompleteListener;

/**
 * Passed to SDK initialization; completion needs no further action.
 */
final class InitializationListener implements InitCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
