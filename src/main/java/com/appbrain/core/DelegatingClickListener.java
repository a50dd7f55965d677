/*
 * Forwards every click to ClickOwner.handleClick with the owner given at construction, whichever
 * view was clicked.
 */
package com.appbrain.core;

import android.view.View;

final class DelegatingClickListener implements View.OnClickListener {
    final ClickOwner owner;

    DelegatingClickListener(ClickOwner clickOwner) {
        this.owner = clickOwner;
    }

    @Override
    public final void onClick(View view) {
        ClickOwner.handleClick(owner);
    }
}
