package app.internal;

/**
 * Saves a newly created instance identifier to SDK preferences from a pool thread, then applies or
 * commits the change.
 */
final class InstanceIdWriter implements Runnable {
    final String instanceId;

    InstanceIdWriter(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        PrefsEditor editor = new PrefsEditor(SdkPrefs.getInstance().getSdkPrefs());
        editor.putString("prefixed_instance_id_key", instanceId);
        SdkPrefs.applyOrCommit(editor);
    }
}
