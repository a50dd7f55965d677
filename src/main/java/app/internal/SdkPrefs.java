package app.internal;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton holding three pref loaders and two queues that hold runnables until init has finished.
 * State only moves forward: 1, then 2 in init(), then 3.
 */
public final class SdkPrefs {
	private static final SdkPrefs instance = new SdkPrefs();

	/** Prefs written by the SDK itself. */
	final PrefsLoader sdkPrefs = new PrefsLoader(this, "ab_sdk_pref");

	final PrefsLoader intPrefs = new PrefsLoader(this, "ab_pref_int");

	/** See {@link #intPrefs}. */
	final PrefsLoader extPrefs = new PrefsLoader(this, "ab_pref_ext");

	/** Runnables held until init has finished. */
	final PendingQueue initQueue = new PendingQueue(this);

	/** Runnables for runOnUi, held until init has finished. */
	final PendingQueue backgroundQueue = new PendingQueue(this);

	/** 1: init not called, 2: init started, 3: set once the init task is done. */
	volatile int state;

	private SdkPrefs() {
		new AtomicReference<>();
		state = 1;
	}

	public static SdkPrefs getInstance() {
		return instance;
	}

	public final void runNow(Runnable runnable) {
		SdkLog.check("AppBrainPrefs init not called", state != 1);

		// While the queue still takes the runnable, it runs after init. Otherwise it runs here, on
		// the calling thread.
		if (!PendingQueue.enqueue(initQueue, runnable)) {
			runnable.run();
		}
	}

	public final void runWhenReady(Runnable runnable) {
		SdkLog.check("AppBrainPrefs init not called", state != 1);

		if (!PendingQueue.enqueue(initQueue, runnable)) {
			// Once init is done, the runnable is posted to the main thread instead of running on
			// the caller.
			MainThread.runOnMainThread(runnable);
		}
	}

	/**
	 * Runs the code after the SDK is initialized. Once initialized, code called from the main thread goes to the
	 * background pool and code called from other threads runs right away.
	 */
	public final void runOnUi(Runnable runnable) {
		SdkLog.check("AppBrainPrefs init not called", state != 1);

		if (!PendingQueue.enqueue(backgroundQueue, runnable)) {
			// The queue is no longer taking runnables, so run it now.
			if (MainThread.isMainThread()) {
				BackgroundTask.executeOnPool(runnable);
			} else {
				runnable.run();
			}
		}
	}

	/** Called by the init task once the stores are loaded: from now on runnables are not queued. */
	static void onPrefsLoaded(SdkPrefs sdkPrefs) {
		sdkPrefs.state = 3;
	}

	final void init() {
		SdkLog.check("multi-call to AppBrainPrefs.init()?", state == 1);
		// Set before the task is submitted, so calls made while init runs get past the state check
		// and are queued.
		state = 2;

		BackgroundTask.executeOnPool(new InitTask(this));
	}

	/**
	 * Returns the store of the SDK prefs.
	 */
	public final PrefStore getSdkPrefs() {
		return PrefsLoader.awaitPrefs(sdkPrefs);
	}

	public final PrefStore getIntPrefs() {
		return PrefsLoader.awaitPrefs(intPrefs);
	}

	public final PrefStore getExtPrefs() {
		return PrefsLoader.awaitPrefs(extPrefs);
	}

	public static void applyOrCommit(SharedPreferences.Editor editor) {
		// apply() writes in the background and keeps the main thread free. Off the main thread,
		// commit() writes synchronously.
		if (MainThread.isMainThread()) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
}
