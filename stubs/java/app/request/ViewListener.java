package app.request;

import android.view.View;

/**
 * Stands in for the ad SDK's listener of a banner request: the content is ready (null when no
 * layout could be made), the load failed, the banner was closed, or the ad was hidden.
 */
public interface ViewListener {
    void onFailed();

    void onContentReady(View contentView);

    void onClosed();

    void onHidden();
}
