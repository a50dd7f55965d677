/*
 * Mutable count and two lists for a queue; starts empty and ready.
 */
package com.appbrain.core;

import java.util.ArrayList;

final class QueueState {
    int count;
    ArrayList pending = new ArrayList();
    ArrayList active = new ArrayList();
    boolean ready = true;
}
