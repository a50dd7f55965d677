package com.appbrain.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.internal.ApiCompat;
import app.internal.AppContext;
import app.internal.MainThread;
import app.internal.PrefStore;
import app.internal.SdkPrefs;
import app.messages.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the ad SDK's alert manager: shows the app alerts of AdConfig messages (kinds as in
 * AdTypeNames: a dialog, a slider at the bottom of the activity, a notification on the SDK's
 * channel, a web page in a dialog) and keeps each alert's state in the SDK prefs. An alert that
 * the user has closed or clicked is not shown again; a notification, whose tap is the system's,
 * is kept as closed once posted.
 */
final class AdViewer {
    static final int SLIDER = 2;
    static final int NOTIFICATION = 3;
    static final int WEB_VIEW = 4;

    private static final int CLOSED = 1;
    private static final int CLICKED = 2;

    /** What shows each alert, by its code: the dialog's host, the slider's view or the notification. */
    private static final Map<Integer, Object> showing = new HashMap<Integer, Object>();

    private AdViewer() {
    }

    static void showAlert(Activity activity, AdConfig config, AlertServiceBase service) {
        if (!service.canShowAlert(config)) {
            return;
        }
        switch (config.getKind()) {
            case NOTIFICATION:
                MainThread.post(new DispatchTask(NOTIFICATION, config));
                break;
            case WEB_VIEW:
                MainThread.post(new ShowTask(activity, config, service, new AlertHandler(service)));
                break;
            default:
                MainThread.post(new ShowDialogTask(activity, config, false));
                break;
        }
    }

    /** The web alert: its page in a dialog, the outcome handed to the handler under the id. */
    static void launch(Activity activity, AdConfig config, String id, AlertHandler handler) {
        AlertManager.showAlert(activity, config, new AlertRequest(id, handler));
    }

    /** A dialog or slider alert; one still showing is left as is unless replace is set. */
    static void show(Activity activity, AdConfig config, boolean replace) {
        Object shown = showing.get(config.getCode());
        if (!replace && (shown instanceof DialogHost ? !((DialogHost) shown).isClosed()
                : shown instanceof View && ((View) shown).isAttachedToWindow())) {
            return;
        }
        hide(showing.remove(config.getCode()));
        String label = TextUtils.isEmpty(config.getLabel()) ? activity.getString(android.R.string.ok) : config.getLabel();
        if (config.getKind() == SLIDER) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView text = new TextView(activity);
            text.setText(TextUtils.isEmpty(config.getSubtitle()) ? config.getTitle() : config.getTitle() + "\n" + config.getSubtitle());
            bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(activity);
            button.setText(label);
            button.setOnClickListener(new ButtonClickListener(activity, config));
            bar.addView(button);
            ImageButton close = new ImageButton(activity);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(new AdCloseListener(config));
            bar.addView(close);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            showing.put(config.getCode(), bar);
            return;
        }
        AlertHost host = new AlertHost(activity, config);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(config.getTitle())
                .setMessage(config.getSubtitle())
                .setCancelable(false);
        if (config.hasUrl()) {
            builder.setPositiveButton(label, null)
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(host));
        } else {
            builder.setPositiveButton(label, new CancelClickListener(host));
        }
        host.dialog = builder.show();
        if (config.hasUrl()) {
            host.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ButtonClickListener(activity, config));
        }
        showing.put(config.getCode(), host);
    }

    /** A notification alert; it opens the alert's URL when tapped. */
    static void show(AdConfig config, boolean replace) {
        if (!replace && showing.containsKey(config.getCode())) {
            return;
        }
        Context context = AppContext.get();
        ApiCompat api = ApiCompat.getInstance();
        api.notifyUser(context, "Alerts", "Alerts from the app");
        Notification.Builder builder = api.createNotificationBuilder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(config.getTitle())
                .setContentText(config.getSubtitle())
                .setAutoCancel(true);
        if (config.hasUrl()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUrl()));
            builder.setContentIntent(PendingIntent.getActivity(context, config.getCode(), intent,
                    PendingIntent.FLAG_IMMUTABLE));
        }
        notifications().notify(config.getCode(), builder.build());
        showing.put(config.getCode(), config);
        applyState(config, false);
    }

    /** The alert ends: what shows it goes away and its state is kept. */
    static void close(AdConfig config, boolean clicked) {
        hide(showing.remove(config.getCode()));
        applyState(config, clicked);
    }

    static void close(DialogHost host, boolean clicked) {
        close(((AlertHost) host).config, clicked);
    }

    static void applyState(AdConfig config, boolean clicked) {
        SdkPrefs.applyOrCommit(prefs().edit().putInt(stateKey(config), clicked ? CLICKED : CLOSED));
    }

    /** The state rule: an alert shows until it has been closed or clicked. */
    static boolean isStateApplicable(AdConfig config) {
        return prefs().getInt(stateKey(config), 0) == 0;
    }

    private static void hide(Object shown) {
        if (shown instanceof DialogHost) {
            ((DialogHost) shown).close();
        } else if (shown instanceof View) {
            View view = (View) shown;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (shown instanceof AdConfig) {
            notifications().cancel(((AdConfig) shown).getCode());
        }
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static PrefStore prefs() {
        return SdkPrefs.getInstance().getSdkPrefs();
    }

    private static String stateKey(AdConfig config) {
        return "alert_state_" + config.getCode();
    }

    /** The host of a dialog alert, which its buttons close. */
    private static final class AlertHost implements DialogHost {
        final Activity activity;
        final AdConfig config;
        AlertDialog dialog;

        AlertHost(Activity activity, AdConfig config) {
            this.activity = activity;
            this.config = config;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public Bundle getArguments() {
            return null;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public boolean isClosed() {
            return dialog == null || !dialog.isShowing();
        }

        @Override
        public boolean tryOpenFullActivity() {
            return false;
        }

        @Override
        public boolean isPersistent() {
            return false;
        }

        @Override
        public void close() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
