/*
 * Opens the three preference stores and configures experiments, then releases work that was
 * waiting for initialization. In experiment bucket 1, the main handler is replaced by one that
 * ApiCompat creates, before the remaining stores load. The pending queues are drained only after
 * SdkPrefs.onPrefsLoaded has been called.
 */
package app.internal;

import android.os.Looper;

import java.util.Iterator;

final class InitTask implements Runnable {
    final SdkPrefs state;

    InitTask(SdkPrefs sdkPrefs) {
        this.state = sdkPrefs;
    }

    @Override
    public final void run() {
        SdkPrefs sdkPrefs = this.state;
        PrefsLoader.load(sdkPrefs.sdkPrefs);
        Experiments.init(sdkPrefs.sdkPrefs.prefs, AppContext.get().getPackageName());
        if (Experiments.getBucket() == 1) {
            MainThread.mainHandler = ApiCompat.getInstance().createHandler(Looper.getMainLooper());
        }
        PrefsLoader.load(sdkPrefs.intPrefs);
        PrefsLoader.load(sdkPrefs.extPrefs);
        SdkPrefs.onPrefsLoaded(sdkPrefs);
        // initQueue tasks run on the main thread, while backgroundQueue tasks run directly on this thread.
        MainThread.post(new FlushPendingTask(this));
        Iterator it = PendingQueue.drain(sdkPrefs.backgroundQueue).iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
    }
}
