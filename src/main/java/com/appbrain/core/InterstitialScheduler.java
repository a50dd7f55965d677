/*
 * Decides whether to show an interstitial for a triggering event type, allowing at most one
 * successful show per two seconds. Each call reads the candidate events from preferences again,
 * adjusts them by the comeback configuration, then tries the matching events in stored order until
 * one InterstitialManager reports it was shown. The enabled flag and last-shown time are
 * per-instance state, guarded by the synchronized entry point.
 */
package com.appbrain.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import ads.ConfigType;
import app.ads.InterstitialBuilder;
import app.ads.ScreenType;
import app.internal.SdkLog;
import app.internal.SdkPrefs;
import app.messages.CheckpointBuilder;
import app.messages.JournalBuilder;
import app.messages.Level;
import app.messages.TriggerType;
import app.messages.ItemList;
import app.messages.Sample;
import app.messages.SessionTimeout;
import app.messages.UserEvent;
import protobuf.InvalidProtocolBufferException;
import enums.EnumValues;

import java.util.ArrayList;
import java.util.Iterator;

public final class InterstitialScheduler {
    /**
     * Starting at Long.MIN_VALUE makes the first throttle check pass regardless of uptime.
     */
    private long lastShownTime = Long.MIN_VALUE;
    private boolean enabled = true;

    private InterstitialScheduler() {
    }

    /**
     * Returns a fresh list on every call, so removals or additions here never touch the stored
     * preference.
     */
    private static ArrayList loadEligibleEvents() {
        boolean hasComebackEvent = false;
        ArrayList arrayList = new ArrayList();
        String string = PrefsReader.getString("actintevts", null);
        if (string != null) {
            try {
                // Decodes the stored string as URL-safe Base64. On a parse or Base64
                // failure nothing is added, so the list stays empty.
                arrayList.addAll(ItemList.parseFrom(Base64.decode(string, Base64.URL_SAFE)).getItemsList());
            } catch (InvalidProtocolBufferException e) {
                // malformed stored events are ignored
            } catch (IllegalArgumentException e2) {
                // invalid Base64 is ignored
            }
        }
        // The stored integer indexes the value table. Config 1 leaves the list unchanged, 2 strips
        // every type-1 event, and 3 makes sure at least one type-1 event exists. Any other value
        // is logged and the list is kept as loaded.
        int comebackConfig =
                EnumValues.values(3)[SdkPrefs.getInstance().getSdkPrefs().getInt("usrcmbtr_conf", 0)];
        if (comebackConfig != 1) {
            if (comebackConfig == 2) {
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext())
                    if (((UserEvent) iterator.next()).getEventType() == 1)
                        iterator.remove();
            } else if (comebackConfig == 3) {
                Iterator iterator1 = arrayList.iterator();
                while (iterator1.hasNext()) {
                    if (((UserEvent) iterator1.next()).getEventType() == 1) {
                        hasComebackEvent = true;
                        break;
                    }
                }
                // Only when no type-1 event was found is a default one appended, built with a
                // five-minute session timeout and a weight of one.
                if (!hasComebackEvent) {
                    JournalBuilder builder = UserEvent.newBuilder();
                    CheckpointBuilder b = SessionTimeout.newBuilder();
                    b.setFiveMinuteTimeout();
                    builder.setSessionTimeout(b);
                    builder.setDefaultEventType();
                    builder.setComebackEventName();
                    builder.setWeightToOne();
                    arrayList.add(builder.build());
                }
            } else {
                SdkLog.warn("Unhandled config: ".concat(ConfigType.describe(comebackConfig)));
            }
        }
        return arrayList;
    }

    final synchronized void showInterstitial(Context context, int eventType, MessageFilter filter) {
        if (!enabled) {
            return;
        }
        // Example: after a show at 10000 ms uptime, a call at 11500 returns because 10000 > 9500,
        // while a call at 12500 proceeds.
        if (lastShownTime > SystemClock.elapsedRealtime() - 2000L) {
            return;
        }
        Iterator iterator = loadEligibleEvents().iterator();
        while (iterator.hasNext()) {
            UserEvent userevent = (UserEvent) iterator.next();
            // Events of another type, or ones the filter rejects, are skipped without affecting
            // the throttle.
            if (userevent.getEventType() != eventType || !filter.matches(userevent)) {
                continue;
            }
            InterstitialBuilder builder = new InterstitialBuilder();
            builder.setName(userevent.getEventName());
            // Sequence 1 selects fullscreen and 2 selects a dialog; other or absent values leave
            // the builder's screen type unset.
            if (userevent.hasSequence()) {
                if (userevent.getSequence() == 1) {
                    builder.setScreenType(ScreenType.FULLSCREEN);
                } else if (userevent.getSequence() == 2) {
                    builder.setScreenType(ScreenType.DIALOG);
                }
            }
            // Per-event timings and weight override the shared defaults only when the event
            // carries them.
            Sample loadTiming;
            if (userevent.hasUserInfo()) {
                loadTiming = userevent.getUserInfo();
            } else {
                loadTiming = InterstitialTimer.intLoadTiming();
            }
            Sample showTiming;
            if (userevent.hasAppInfo()) {
                showTiming = userevent.getAppInfo();
            } else {
                showTiming = InterstitialTimer.offerwallTiming();
            }
            double weight =
                    userevent.hasWeight() ? userevent.getWeight() : AdRequestSender.defaultWeight();
            Level source;
            // EventTypeSwitch maps the event type's ordinal to a case; unmapped types are logged
            // and shown with a null source.
            switch (EventTypeSwitch.map[EnumValues.ordinal(userevent.getEventType())]) {
                case 1:
                    source = Level.USER_COMEBACK_INTERSTITIAL_EVENT;
                    break;
                case 2:
                    source = Level.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
                    break;
                default:
                    SdkLog.error("Missing OfferWallSource for InterstitialEventType "
                            + TriggerType.nameOf(userevent.getEventType()));
                    source = null;
                    break;
            }
            InterstitialManager manager = new InterstitialManager(new InterstitialOptions(builder),
                    loadTiming, null, false);
            manager.setActivity(context);
            boolean shown = manager.show(context, showTiming, weight, source);
            // A failed show leaves the time untouched and moves on to the next matching event; the
            // first success stops the loop.
            if (shown) {
                lastShownTime = SystemClock.elapsedRealtime();
                break;
            }
        }
    }

    /**
     * The int argument is ignored; this constructor gives package code a way to reach the private
     * one.
     */
    InterstitialScheduler(int unused) {
        this();
    }
}
