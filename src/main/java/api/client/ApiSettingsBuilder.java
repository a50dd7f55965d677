package api.client;

import android.os.Looper;

import connection.DefaultSettings;

/**
 * Builder for {@link ApiSettings}.
 */
public final class ApiSettingsBuilder {

  private DefaultSettings clientSettings;
  private Looper looper;

  /**
   * Unset fields default to a new DefaultSettings and the main looper. They are written back to
   * this builder, so later builds reuse the same instances.
   */
  public final ApiSettings build() {
    if (this.clientSettings == null) {
      this.clientSettings = new DefaultSettings();
    }

    if (this.looper == null) {
      this.looper = Looper.getMainLooper();
    }
    return new ApiSettings(this.clientSettings, this.looper);
  }
}
