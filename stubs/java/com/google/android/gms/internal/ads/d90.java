package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the ads log.
 */
final class d90 {
    static void b(String message) {
        Log.d("Ads", message);
    }
}
