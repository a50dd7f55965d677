/*
 * Writes a PrefStore to its file on a pool thread. A failure is logged and dropped, so the file
 * keeps its previous contents.
 */
package app.internal;

final class PrefsWriteTask implements Runnable {
    final PrefStore store;

    PrefsWriteTask(PrefStore store) {
        this.store = store;
    }

    @Override
    public void run() {
            PrefStore prefs = this.store;
            try {
                PrefStore.writeToFile(prefs, prefs.file);
            } catch (Exception e) {
                SdkLog.error("Couldn't write to " + String.valueOf(prefs.file), e);
            }
    }
}
