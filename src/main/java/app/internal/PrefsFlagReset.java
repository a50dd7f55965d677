/*
 * Runs when a scheduled save fires: it clears the scheduled flag, then hands the store's save task
 * to the pool.
 */
package app.internal;

final class PrefsFlagReset implements Runnable {
    final PrefStore store;

    PrefsFlagReset(PrefStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        PrefStore prefs = this.store;
        // Cleared before the save starts, so edits made during the write can schedule one more
        // save.
        prefs.scheduled.set(false);
        BackgroundTask.executeOnPool(prefs.saveTask);
    }
}
