package com.appbrain.core;

import android.view.View;
import android.widget.ImageView;

import app.internal.ResultCallback;

/**
 * Sets the image click listener when the image is loaded
 */
final class ImageClickCallback implements ResultCallback {
    final ImageView imageView;
    final AdTemplate viewModel;

    ImageClickCallback(ImageView imageView, AdTemplate viewModel) {
        this.imageView = imageView;
        this.viewModel = viewModel;
    }

    /**
     * The load result is ignored, so the image only becomes clickable once the loader calls back.
     */
    @Override
    public final void accept(Object done) {
        // Set the click listener
        imageView.setOnClickListener(viewModel.request.clickListener);
    }
}
