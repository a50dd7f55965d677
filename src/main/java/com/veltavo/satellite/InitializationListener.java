/*
 * Listener passed to the ads initialization call; it ignores completion.
 */
package com.veltavo.satellite;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
