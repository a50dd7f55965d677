/*
 * Deprecated alias of the internal connection callbacks that adds no members.
 */
package api.client;

@Deprecated
public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {}
