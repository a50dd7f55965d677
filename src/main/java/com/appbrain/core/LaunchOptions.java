/*
 * Serializable set of launch settings; the int flags argument is split into two booleans by bit,
 * so flags 3 sets both and flags 2 sets only secondFlag.
 */
package com.appbrain.core;

import java.io.Serializable;

public final class LaunchOptions implements Serializable {
    final boolean enabled;
    final String name;
    final String key;
    final String label;
    final boolean firstFlag;
    final boolean secondFlag;

    public LaunchOptions(boolean enabled, String name, String key, String label, int flags) {
        this.enabled = enabled;
        this.name = name;
        this.key = key;
        this.label = label;
        this.firstFlag = (flags & 1) == 1;
        this.secondFlag = (flags & 2) == 2;
    }
}
