package api.client;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Has no members; only its static initializer runs, once, when the class loads.
 */
@Deprecated
public abstract class WeakSetHolder {
  // The weak set is created when the class is initialized and not kept.
  static {
    Collections.newSetFromMap(new WeakHashMap<>());
  }
}
