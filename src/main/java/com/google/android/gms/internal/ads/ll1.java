/*
 * Callable whose work depends on kind. Kind 0 returns ml1.a() on the input. Any other kind treats
 * the input as a list of jb2 futures, blocks on each, and collects the non-null results into a
 * JSONArray wrapped in co1.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ll1 implements Callable {
    public final int kind;
    public final Object input;

    public ll1(int kind, Object input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0:
                return ((ml1) input).a();
        }

        JSONArray innerJSON = new JSONArray();
        Iterator iterator = ((List) input).iterator();

        while (iterator.hasNext()) {
            jb2 future = (jb2) iterator.next();
            if ((JSONObject) future.get() != null) {
                innerJSON.put(future.get());
            }
        }

        // With no non-null results, it returns null rather than an empty array. For example, two
        // futures yielding one object and one null give a one-element array.
        return innerJSON.length() == 0 ? null : new co1(innerJSON.toString());
    }
}
