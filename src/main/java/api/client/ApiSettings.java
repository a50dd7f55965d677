package api.client;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

/**
 * Settings for an API client.
 */
public final class ApiSettings {

  public static final ApiSettings DEFAULT = new ApiSettingsBuilder().build();

  public final ApiExceptionMapper exceptionMapper;

  /**
   * The looper is accepted but discarded; only exceptionMapper is kept.
   */
  ApiSettings(ApiExceptionMapper exceptionMapper, Looper unused) {
    this.exceptionMapper = exceptionMapper;
  }
}
