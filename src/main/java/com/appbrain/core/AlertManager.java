package com.appbrain.core;

import android.app.Activity;
import android.graphics.Rect;

import app.messages.AdConfig;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps pending alert requests by id and the alert dialogs that are currently created.
 */
public final class AlertManager {
    public static final int defaultValue = 0;

    static Integer pendingId;

    // Pending alert requests, keyed by their id.
    static final HashMap<String, AlertRequest> entries = new HashMap<String, AlertRequest>();
    // Alert dialogs that have been created.
    static final HashSet<WebViewDialog> dialogs = new HashSet<WebViewDialog>();

    static void deliverAlert(AdConfig alert, String id) {
        AlertRequest request = entries.get(id);
        if (request != null) {
            Integer pending = pendingId;
            // The flag is true only when the pending ID equals this alert's ID. Any delivery to a
            // known request clears it, so it applies at most once. Unknown IDs leave it untouched.
            request.deliver(alert, pending != null && pending.intValue() == alert.getCode());
            pendingId = null;
        }
    }

    static void showAlert(Activity activity, AdConfig alert, AlertRequest request) {
        // The request is stored even when no dialog opens, so a later deliverAlert can still reach
        // it.
        entries.put(request.id, request);
        // Only one dialog per activity.
        for (WebViewDialog dialog : dialogs) {
            if (dialog.getOwnerActivity() == activity) {
                return;
            }
        }
        // No dialog is created while a fragment with this tag is attached to the activity.
        if (activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager") == null) {
            WebViewDialog dialog = new WebViewDialog(activity, alert);
            dialogs.add(dialog);
            dialog.callback = new AlertDialogCallback(activity, alert, request, dialog);
            if (dialog.contentView != null) {
                // Size the content to the visible window area.
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Laid out before opening, so the content starts at the size of the visible window
                // frame.
                dialog.contentView.layout(0, 0, rect.width(), rect.height());
            }
            WebViewDialog.open(dialog);
        }
    }
}
