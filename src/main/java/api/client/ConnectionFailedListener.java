package api.client;

import connection.ConnectionErrorListener;

/**
 * Adds nothing, so the legacy builder method can still take the old type.
 */
@Deprecated
public interface ConnectionFailedListener extends ConnectionErrorListener {}
