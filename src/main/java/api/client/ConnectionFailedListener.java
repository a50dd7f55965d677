/*
 * Deprecated alias of the connection-failure listener that adds no members.
 */
package api.client;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

@Deprecated
public interface ConnectionFailedListener extends OnConnectionFailedListener {}
