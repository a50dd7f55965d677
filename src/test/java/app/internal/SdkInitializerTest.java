/*
 * Starts the SDK under Robolectric, queues a runnable through runWhenReady, and runs the main
 * looper until both that runnable and the queued install-time write have happened, so deferred
 * work is shown to run once initialization finishes.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkInitializerTest {
    @Test
    public void pendingWorkRunsOnceInitIsDone() throws Exception {
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        SdkPrefs prefs = SdkPrefs.getInstance();
        AtomicInteger stateSeen = new AtomicInteger();
        prefs.runWhenReady(() -> stateSeen.set(prefs.state));

        // Polls for up to ten seconds instead of asserting at once, because initialization
        // finishes on other threads; each round advances the main looper's clock by 100 ms to run
        // due tasks, then sleeps so those threads can progress.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while ((stateSeen.get() == 0 || prefs.getSdkPrefs().getLong("installed-since", 0L) == 0L)
                && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The runnable reads prefs.state when it runs, not when it is queued, so this checks the
        // state it saw at that moment.
        assertEquals(3, stateSeen.get());
        // AppProperties queued its install time through runOnUi; it ran too.
        assertNotEquals(0L, prefs.getSdkPrefs().getLong("installed-since", 0L));
    }
}
