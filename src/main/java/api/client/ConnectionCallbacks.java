package api.client;

import connection.ConnectionStateCallbacks;

/**
 * Adds nothing, so the legacy builder method can still take the old type.
 */
@Deprecated
public interface ConnectionCallbacks extends ConnectionStateCallbacks {}
