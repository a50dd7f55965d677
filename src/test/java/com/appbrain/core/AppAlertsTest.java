/*
 * Exercises the SDK's alerts for each display kind. An AdConfig is either served through the fake
 * server's settings, stored by one app start and shown on a later one, or handed over directly
 * through an IdleTask on the main queue. Tests then click, cancel or close the alert and check the
 * started intent, the events queued in pending_events, and the per-alert state in prefs. idle must
 * follow every start and hand-over, since IdleTask runs as a main-queue idle handler.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.appbrain.core.SdkTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import adserver.AdServer;
import app.internal.SdkPrefs;
import app.messages.AdConfig;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * App alerts, served in the SDK's settings or handed to the SDK as AdConfig messages: each kind
 * shows, and its buttons open, report and close.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAlertsTest {
    // Raw wire values of AdConfig's kind: DIALOG 0, SLIDER 1, NOTIFICATION 3, WEB_VIEW 4.
    private static final int DIALOG = 0;
    private static final int SLIDER = 1;
    private static final int NOTIFICATION = 3;
    private static final int WEB_VIEW = 4;

    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
    }

    @After
    public void stopServer() {
        // Clears the served alert with commit, which writes before returning, so it does not carry
        // into a later test.
        SdkPrefs.getInstance().getIntPrefs().edit().remove("alert").commit();
        server.stop();
    }

    /**
     * Encodes the AdConfig by hand, field by field as the tests read it back: 1 the code (also the
     * suffix of the alert_state_ pref key), 2 title, 3 message, 4 button text, 5 optional URL, 6
     * kind. When url is null, field 5 is left out entirely rather than written empty.
     */
    private static AdConfig alert(int code, int kind, String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, code);
        out.writeString(2, "New version");
        out.writeString(3, "Version 2 is out");
        out.writeString(4, "Get it");
        if (url != null) {
            out.writeString(5, url);
        }
        out.writeEnum(6, kind);
        out.flush();
        return AdConfig.parseFrom(bytes.toByteArray());
    }

    /** The launcher screen's start of the SDK. */
    private Activity startApp() {
        Activity activity = SdkTests.startApp(server);
        idle();
        return activity;
    }

    /** The server serves the alert in its settings; the app's start keeps it. */
    private void serve(AdConfig alert) throws Exception {
        // URL-safe Base64 of the raw bytes; the wait below compares the stored string exactly, so
        // the SDK must keep the setting unchanged.
        String served = java.util.Base64.getUrlEncoder().encodeToString(alert.toByteArray());
        server.setSettings(Map.of("alert", served));
        startApp();
        // Waits for this start to fetch settings and store the alert; only a later startApp is
        // expected to show it.
        await(() -> served.equals(PrefsReader.getString("alert", null)));
    }

    /** Runs the main thread until it is idle; Robolectric calls idle handlers only after a message. */
    private static void idle() {
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events queued for upload with the given source, as their tags (the URLs). */
    private static List<String> events(String source) throws Exception {
        List<String> tags = new ArrayList<>();
        // pending_events is a comma-separated list of NO_WRAP Base64 entries, each one encoded
        // event; an empty pref splits into one empty entry, which is skipped.
        String stored = SdkPrefs.getInstance().getSdkPrefs().getString("pending_events", "");
        for (String entry : stored.split(",")) {
            if (!entry.isEmpty()) {
                // Parsed with AdServer.Request so that field 2, the source, and field 8, the tag,
                // can be read by number.
                AdServer.Request event = new AdServer.Request("ev", Base64.decode(entry, Base64.NO_WRAP));
                if (source.equals(event.string(2))) {
                    tags.add(event.string(8));
                }
            }
        }
        return tags;
    }

    @Test
    public void aServedDialogAlertShowsOnTheNextActivityUntilItsButtonOpensTheUrl() throws Exception {
        String url = "https://alerts.example/update";
        serve(alert(101, DIALOG, url));
        Activity activity = startApp();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 2 is out", shadowOf(dialog).getMessage().toString());
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Get it", button.getText().toString());
        // Handed to the next activity while it shows: no second dialog.
        startApp();
        // The same latest dialog means no second one was created while this one still showed.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        button.performClick();
        // The click's handling is posted; idle runs it before the dismissal, intent and click
        // event are checked.
        idle();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
        assertTrue(events("alert_click").contains(url));
        // Clicked: not shown again.
        startApp();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aServedNotificationAlertIsPostedOnceOnTheSdksChannel() throws Exception {
        String url = "https://alerts.example/news";
        serve(alert(102, NOTIFICATION, url));
        Activity activity = startApp();

        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The SDK creates its own channel, and the posted notification names it.
        assertNotNull(manager.getNotificationChannel("appbrain_channel"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("appbrain_channel", notification.getChannelId());
        assertEquals("New version", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Version 2 is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content PendingIntent wraps an intent whose data is the alert URL.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(url, tap.getDataString());
        // frequency rather than contains, so a second post would show up as 2.
        assertEquals(1, Collections.frequency(events("alert_shown"), url));
        // Handed to the next activity: not posted again.
        startApp();
        assertEquals(1, Collections.frequency(events("alert_shown"), url));
    }

    @Test
    public void aWebAlertLoadsItsUrlShowsWhenLoadedAndClosesOnCancel() throws Exception {
        Activity activity = startApp();
        String url = "https://alerts.example/page";
        AdConfig config = alert(103, WEB_VIEW, url);
        // Handed over directly rather than served, so no further start is needed for it to appear.
        handOver(activity, config);
        idle();

        assertEquals(1, AlertManager.dialogs.size());
        WebViewDialog dialog = AlertManager.dialogs.iterator().next();
        assertEquals(url, shadowOf(dialog.contentView).getLastLoadedUrl());
        // The dialog is created with its page loading but stays hidden until the page finishes.
        assertFalse(dialog.isShowing());
        // Firing onPageFinished by hand stands in for the load; it shows the dialog and queues
        // alert_shown.
        shadowOf(dialog.contentView).getWebViewClient().onPageFinished(dialog.contentView, url);
        assertTrue(dialog.isShowing());
        assertTrue(events("alert_shown").contains(url));

        dialog.cancel();
        idle();
        assertFalse(dialog.isShowing());
        // Cancelling also removes the dialog from AlertManager.dialogs.
        assertTrue(AlertManager.dialogs.isEmpty());
        // Closed: it is not shown again.
        handOver(activity, config);
        idle();
        assertTrue(AlertManager.dialogs.isEmpty());
    }

    @Test
    public void aLinkFollowedInAWebAlertOpensOutsideAndCountsAsAClick() throws Exception {
        Activity activity = startApp();
        AdConfig config = alert(104, WEB_VIEW, "https://alerts.example/offer");
        handOver(activity, config);
        idle();
        WebViewDialog dialog = AlertManager.dialogs.iterator().next();
        shadowOf(dialog.contentView).getWebViewClient().onPageFinished(dialog.contentView, config.getUrl());

        String link = "https://alerts.example/install";
        // true means the WebView does not load the link; the alert opens it in an outside activity
        // instead.
        assertTrue(shadowOf(dialog.contentView).getWebViewClient()
                .shouldOverrideUrlLoading(dialog.contentView, link));
        idle();
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(events("alert_click").contains(link));
        assertFalse(dialog.isShowing());
        // The state key is alert_state_ followed by the code: this flow leaves 2, the slider's
        // close button below leaves 1, and the default 0 stands for no entry.
        assertEquals(2, SdkPrefs.getInstance().getSdkPrefs().getInt("alert_state_104", 0));
    }

    @Test
    public void anAlertThatItsStateRuleRejectsIsNotShown() throws Exception {
        Activity activity = startApp();
        AdConfig config = alert(105, DIALOG, "https://alerts.example/rate");
        handOver(activity, config);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog without opening anything.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Closed by the user: the rule rejects it from now on.
        handOver(activity, config);
        idle();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSliderAlertShowsAtTheBottomAndItsCloseButtonRemovesIt() throws Exception {
        Activity activity = startApp();
        handOver(activity, alert(106, SLIDER, "https://alerts.example/slide"));
        idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The slider is appended as the content view's last child: its text, then its action
        // button, then the close button.
        LinearLayout bar = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        // Title and message share one TextView, joined by a newline.
        assertEquals("New version\nVersion 2 is out", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("Get it", ((Button) bar.getChildAt(1)).getText().toString());

        ((ImageButton) bar.getChildAt(2)).performClick();
        // The close click removes the bar at once, with no idle needed before this check.
        assertNull(bar.getParent());
        assertEquals(1, SdkPrefs.getInstance().getSdkPrefs().getInt("alert_state_106", 0));
    }

    /** Hands an alert to the SDK the way its idle task takes it. */
    private static void handOver(Activity activity, AdConfig config) {
        // The IdleTask runs only when the main queue next goes idle, so callers follow with
        // idle(). Each hand-over gets a new AlertStateService, so the shown or closed state must
        // outlive the service instance.
        Looper.getMainLooper().getQueue().addIdleHandler(new IdleTask(activity, config, new AlertStateService()));
    }
}
