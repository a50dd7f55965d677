/*
 * Pairs a client's name with the builder that creates it. The key given to the constructor is not
 * kept.
 */
package api.client;

import com.google.android.gms.common.api.Api.ClientKey;

/**
 * Spec for wrapping info related to a {@link ClientBuilder}.
 */
public final class ClientSpec {

  private final String name;
  private final ClientBuilder clientBuilder;

  public ClientSpec(String name, ClientBuilder clientBuilder, ClientKey clientKey) {
    this.name = name;
    this.clientBuilder = clientBuilder;
  }


  public final ClientBuilder getBuilder() {
    return clientBuilder;
  }

  public final String getName() {
    return name;
  }
}
