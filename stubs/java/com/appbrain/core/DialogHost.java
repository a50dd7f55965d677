package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the ad SDK's host of a screen: the SDK's activity or its dialog fragment.
 */
public interface DialogHost {
    Activity getActivity();

    Bundle getArguments();

    Context getContext();

    boolean isClosed();

    /** For a host that can't stay: reopens the screen in the SDK's activity; true if it did. */
    boolean tryOpenFullActivity();

    /** True for the full-screen activity, false for a dialog. */
    boolean isPersistent();

    void close();
}
