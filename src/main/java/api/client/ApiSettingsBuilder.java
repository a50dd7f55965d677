package api.client;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

/**
 * Builder for {@link ApiSettings}.
 */
public final class ApiSettingsBuilder {

  private ApiExceptionMapper exceptionMapper;
  private Looper looper;

  /**
   * Unset fields default to a new ApiExceptionMapper and the main looper. They are written back to
   * this builder, so later builds reuse the same instances.
   */
  public final ApiSettings build() {
    if (this.exceptionMapper == null) {
      this.exceptionMapper = new ApiExceptionMapper();
    }

    if (this.looper == null) {
      this.looper = Looper.getMainLooper();
    }
    return new ApiSettings(this.exceptionMapper, this.looper);
  }
}
