/*
 * Declares what a client of a remote service exposes: connecting, disconnecting with a reason,
 * registering connection and failure callbacks, reporting its state, endpoint package and
 * descriptor, and asking for the remote service through an account accessor with a set of scopes.
 * Its scopes and available features can be queried too.
 */
package api.client;

import com.google.android.gms.common.Feature;

import java.util.Set;

import com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * Client connected to a remote service.
 */
public interface ApiClient {

  void connect();

  boolean requiresGooglePlayServices();
  
  void registerConnectionCallbacks(BaseConnectionCallbacks connectionCallbacks);
  
  void registerConnectionFailedListener(BaseOnConnectionFailedListener connectionFailedListener);
  
  void disconnect(String reason);

  int getState();
  
  boolean requiresSignIn();
  
  void getRemoteService(IAccountAccessor callback, Set scopes);

  boolean isConnected();
  
  boolean isConnecting();
  
  String getEndpointPackageName();
  
  String getServiceDescriptor();

  Set getScopes();
  
  Feature[] getAvailableFeatures();
}
