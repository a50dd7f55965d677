package api.client;

import android.os.Looper;

import connection.DefaultSettings;

/**
 * Settings for an API client.
 */
public final class ApiSettings {

  public static final ApiSettings DEFAULT = new ApiSettingsBuilder().build();

  public final DefaultSettings clientSettings;

  /**
   * The looper is accepted but discarded; only clientSettings is kept.
   */
  ApiSettings(DefaultSettings clientSettings, Looper unused) {
    this.clientSettings = clientSettings;
  }
}
