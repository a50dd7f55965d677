/*
 * Holds one named store that InitTask opens in the background, and lets other threads wait for it.
 * load sets the volatile field before counting down the latch, so a woken waiter sees the store.
 */
package app.internal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class PrefsLoader {
    final String name;
    final SdkPrefs owner;
    volatile PrefStore prefs;
    final CountDownLatch ready;

    PrefsLoader(SdkPrefs sdkPrefs, String str) {
        this.owner = sdkPrefs;
        this.ready = new CountDownLatch(1);
        this.name = str;
    }

    static void load(PrefsLoader prefsLoader) {
        String name = prefsLoader.name;
        prefsLoader.prefs = PrefStore.open(AppContext.get(), name);
        prefsLoader.ready.countDown();
    }

    static PrefStore awaitPrefs(PrefsLoader prefsLoader) {
        PrefStore prefStore = prefsLoader.prefs;
        // Waits only while the owner's state is 2. In any other state a store that is not loaded
        // yet comes back as null. The wait is capped at one minute, and both a timeout and an
        // interrupt surface as a RuntimeException.
        if (prefStore == null && prefsLoader.owner.state == 2) {
            try {
                if (!prefsLoader.ready.await(1L, TimeUnit.MINUTES)) {
                    throw new InterruptedException();
                }
            } catch (InterruptedException unused) {
                throw new RuntimeException("Timeout waiting for SharedPreferences to initialize.");
            }
            prefStore = prefsLoader.prefs;
        }
        return prefStore;
    }
}
