/*
 * Returns the secure ANDROID_ID setting, hashed and written as lowercase hex; if the setting is
 * null, a fixed placeholder string is hashed instead.
 */
package com.appbrain.core;

import android.provider.Settings;
import app.internal.AppContext;
import app.internal.ValueSupplier;
import hashing.Hashing;

final class DeviceIdProvider implements ValueSupplier {

  @Override
  public final Object get() {
    String string =
        Settings.Secure.getString(AppContext.get().getContentResolver(),
            Settings.Secure.ANDROID_ID);
    return Long.toHexString(Hashing.hash(string == null ? "testtest" : string));
  }
}
