/*
 * Gets the install referrer through the install referrer client library, keeps it in memory and in
 * the SDK preferences, and passes it to the registered callbacks. The constructor queues an
 * InitTask through SdkPrefs. restoreState reloads a stored referrer and the attempt count. connect
 * raises and saves the attempt count, then starts a connection whose result goes to a
 * ReferrerCallback. storeReferrer saves the result and notifies the listeners. awaitReferrer lets
 * a caller block on a latch, up to a timeout, for the referrer.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import app.internal.PrefStore;
import app.internal.ResultCallback;
import app.internal.SdkLog;
import app.internal.SdkPrefs;
import com.android.installreferrer.api.InstallReferrerClient;
import com.appbrain.ReferrerReceiver;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class InstallReferrerManager {
  private static InstallReferrerManager instance;
  /**
   * This field is volatile so that a value written on one thread is seen by readers such as
   * awaitReferrer on other threads.
   */
  volatile ReferrerDetails referrer;
  /**
   * The latch starts at one, so awaitReferrer blocks until it is counted down or the timeout
   * passes.
   */
  final CountDownLatch referrerLatch = new CountDownLatch(1);
  /**
   * The count is saved under install_referrer_attempts, so it lasts across restarts.
   */
  int installAttempts;
  /**
   * Holds ResultCallback entries. Notification locks on the list itself.
   */
  final ArrayList referrerListeners = new ArrayList();

  private InstallReferrerManager(Context context) {
    SdkPrefs.getInstance().runOnUi(new InitTask(this, context));
  }

  public static synchronized InstallReferrerManager getInstance(Context context) {
    if (instance == null) {
      // The application context is kept so that the singleton never holds on to an activity.
      instance = new InstallReferrerManager(context.getApplicationContext());
    }
    return instance;
  }

  // Restores the attempt count and any referrer stored earlier.
  static void restoreState(InstallReferrerManager manager) {
    PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
    manager.installAttempts = prefs.getInt("install_referrer_attempts", 0);
    String storedReferrer = prefs.getString("install_referrer", null);
    if (storedReferrer != null) {
      // Missing timestamps default to 0. Only the referrer string decides whether a stored
      // referrer exists.
      manager.referrer = new ReferrerDetails(prefs.getInt("referrer_click_timestamp", 0),
          prefs.getInt("install_begin_timestamp", 0), storedReferrer);
    }
  }

  // Counts the attempt and connects to the referrer service; a missing dependency is reported.
  static void connect(InstallReferrerManager manager, Context context) {
    // The count is saved before the connection starts, so an attempt is counted even if connecting
    // fails.
    manager.installAttempts++;
    SharedPreferences.Editor editor = SdkPrefs.getInstance().getSdkPrefs().edit();
    editor.putInt("install_referrer_attempts", manager.installAttempts);
    SdkPrefs.applyOrCommit(editor);
    try {
      SystemClock.elapsedRealtime();
      InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
      client.startConnection(new ReferrerCallback(manager, context, client));
      return;
    } catch (Throwable e) {
      // Only a missing library class is treated as a setup error, which raises an EventLogger
      // counter and logs an error. Any other failure is only logged as a warning.
      if (!(e instanceof NoClassDefFoundError) && !(e instanceof ClassNotFoundException)) {
        SdkLog.warn("conn installref", e);
        return;
      }
      EventLogger.getInstance().increment(EventLogger.eventKey(1));
      Log.println(Log.ERROR, "AppBrain",
          "Couldn't find referrer API dependency. Please check https://bit.ly/2LjzK2N for the correct AppBrain SDK setup.");
      return;
    }
  }

  // Stores the received referrer and passes it to the waiting listeners.
  static void storeReferrer(InstallReferrerManager manager, InstallReferrerClient client) throws RemoteException {
    com.android.installreferrer.api.ReferrerDetails info = client.getInstallReferrer();
    String receivedReferrer = info.getInstallReferrer();
    // A null referrer is stored as an empty string, so restoreState later finds a non-null value
    // and treats the referrer as present.
    if (receivedReferrer == null) {
      receivedReferrer = "";
    }
    // Timestamps in seconds are narrowed to int to match the int preferences they are saved in.
    manager.referrer = new ReferrerDetails((int) info.getReferrerClickTimestampSeconds(),
        (int) info.getInstallBeginTimestampSeconds(), receivedReferrer);
    SharedPreferences.Editor editor = SdkPrefs.getInstance().getSdkPrefs().edit();
    editor.putString("install_referrer", receivedReferrer);
    editor.putInt("install_begin_timestamp", manager.referrer.installTimestamp);
    editor.putInt("referrer_click_timestamp", manager.referrer.clickTimestamp);
    SdkPrefs.applyOrCommit(editor);
    ReferrerReceiver.handleReferrer(receivedReferrer);
    synchronized (manager.referrerListeners) {
      // Each listener receives only the referrer string, and it runs while the lock on the list is
      // held.
      for (ResultCallback listener : (ArrayList<ResultCallback>) manager.referrerListeners) {
        listener.accept(manager.referrer.installReferrer);
      }
      return;
    }
  }

  final ReferrerDetails awaitReferrer(int timeout, TimeUnit unit) {
    try {
      // A timeout or an interrupt just falls through. The result is then null if no referrer has
      // been stored or restored.
      this.referrerLatch.await(timeout, unit);
    } catch (InterruptedException ignored) {
    }

    return this.referrer;
  }
}
