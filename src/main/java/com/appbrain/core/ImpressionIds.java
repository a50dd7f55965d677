/*
 * Hands out ids for ad listeners and reports events against those ids, posting both the
 * registration and each event dispatch to the main thread.
 */
package com.appbrain.core;

import android.util.SparseArray;

import ads.AdListener;
import app.internal.MainThread;

import java.util.concurrent.atomic.AtomicInteger;

public final class ImpressionIds {

	static final SparseArray<ListenerState> listeners = new SparseArray<ListenerState>();
	private static final AtomicInteger counter = new AtomicInteger();

	public static int register(AdListener listener) {
		if (listener == null) {
			return -1;
		}
		int id;
		// -1 is the "no listener" id that report ignores, so this loop skips it if the counter
		// wraps around to it.
		do {
			id = counter.incrementAndGet();
		} while (id == -1);
		MainThread.runOnMainThread(new RegisterTask(id, listener));
		return id;
	}

	public static void report(int id, int event) {
		if (id == -1) {
			return;
		}
		MainThread.runOnMainThread(new EventDispatchTask(id, event));
	}
}
