/*
 * Caches the first install time for the package named by key, looking it up only on the first
 * hasValue or getValue call. A null result is cached as well, so a missing package is not looked
 * up again.
 */
package com.appbrain.core;

import app.internal.PackageUtils;

final class LazyPreference {
   private final String key;
   private Long cachedValue;
   private boolean loaded = false;

   LazyPreference(String key) {
      this.key = key;
   }

   static boolean hasValue(LazyPreference lazy) {
      if (!lazy.loaded) {
         lazy.cachedValue = PackageUtils.getFirstInstallTime(lazy.key);
         lazy.loaded = true;
      }
      return lazy.cachedValue != null;
   }

   static Long getValue(LazyPreference lazy) {
      if (!lazy.loaded) {
         lazy.cachedValue = PackageUtils.getFirstInstallTime(lazy.key);
         lazy.loaded = true;
      }
      return lazy.cachedValue;
   }
}
