package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a future result.
 */
interface jb2<V> extends Future<V> {
}
