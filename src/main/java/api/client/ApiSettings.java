package api.client;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

/**
 * Settings for an API client.
 */
public final class ApiSettings {

  public static final ApiSettings DEFAULT = new ApiSettingsBuilder().build();

  public final ApiExceptionMapper clientSettings;

  /**
   * The looper is accepted but discarded; only clientSettings is kept.
   */
  ApiSettings(ApiExceptionMapper clientSettings, Looper unused) {
    this.clientSettings = clientSettings;
  }
}
