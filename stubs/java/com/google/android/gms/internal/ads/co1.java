package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a JSON payload held as text.
 */
final class co1 {
    final String json;

    co1(String json) {
        this.json = json;
    }
}
