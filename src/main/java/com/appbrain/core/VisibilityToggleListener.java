/*
 * Switches a text label between shown and hidden on each click through LayoutToggler. Only GONE
 * counts as hidden, so a label that is INVISIBLE goes to hide rather than show.
 */
package com.appbrain.core;

import android.view.View;
import android.widget.TextView;

import ui.LayoutToggler;

final class VisibilityToggleListener implements View.OnClickListener {
    final TextView label;
    final LayoutToggler toggle;

    VisibilityToggleListener(TextView title, LayoutToggler toggle) {
        this.label = title;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        if (label.getVisibility() == View.GONE) {
            LayoutToggler.show(label);
        } else {
            LayoutToggler.hide(label);
        }
    }

}
