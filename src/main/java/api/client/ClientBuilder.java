/*
 * Base for builders that create an ApiClient from a context, looper, client settings and options.
 * Subclasses override buildClient, and the legacy entry point only forwards to it.
 */
package api.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Base class for client builders.
 */
public abstract class ClientBuilder {

  /**
   * @deprecated {@link ConnectionCallbacks} and {@link ConnectionFailedListener} are deprecated
   */
  @Deprecated
  public ApiClient buildClientLegacy(Context context, Looper looper, ClientSettings clientSettings,
      ApiOptions options, ConnectionCallbacks connectionCallbacks,
      ConnectionFailedListener connectionFailedListener) {
    // The deprecated callback types extend the current ones, so they pass straight through with no
    // conversion.
    return buildClient(context, looper, clientSettings, options, connectionCallbacks,
        connectionFailedListener);
  }

  public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
      ApiOptions options, com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener connectionFailedListener) {
    // Without an override, every build attempt fails here.
    throw new UnsupportedOperationException("buildClient must be implemented");
  }
}
