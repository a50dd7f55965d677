/*
 * Switches an image view between zero margins and four stored margins on each click, applying them
 * through LayoutToggler.setMargins.
 */
package com.appbrain.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ui.LayoutToggler;

final class MarginToggleListener implements View.OnClickListener {
    final View view;
    final LayoutToggler toggle;
    final int marginLeft;
    final int marginTop;
    final int marginRight;
    final int marginBottom;

    MarginToggleListener(ImageView image, LayoutToggler toggle, int leftMargin,
            int topMargin, int rightMargin, int bottomMargin) {
        this.view = image;
        this.toggle = toggle;
        this.marginLeft = leftMargin;
        this.marginTop = topMargin;
        this.marginRight = rightMargin;
        this.marginBottom = bottomMargin;
    }

    @Override
    public final void onClick(View view) {
        // The view's layout params must be MarginLayoutParams for this cast. Only the left margin
        // decides the state: non-zero clears all four, and zero applies the stored ones. With a
        // stored left margin of 0, every click applies the stored margins again.
        int leftMargin = ((ViewGroup.MarginLayoutParams) this.view.getLayoutParams()).leftMargin;
        if (leftMargin != 0) {
            LayoutToggler.setMargins(this.view, 0, 0, 0, 0, null);
        } else {
            LayoutToggler.setMargins(this.view,
                    marginLeft, marginTop, marginRight, marginBottom, null);
        }
    }
}
