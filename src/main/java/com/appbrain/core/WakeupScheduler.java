package com.appbrain.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.internal.AppContext;
import app.internal.AppProperties;
import app.internal.PackageUtils;
import app.internal.SdkLog;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

/** Schedules the AppBrain service to run again after a given delay. */
public final class WakeupScheduler {

  /**
   * Returns null on success, otherwise the exception; a rejected schedule becomes an
   * IllegalStateException so the caller handles both failures alike.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static Exception trySchedule(JobScheduler jobScheduler, long durationMillis,
      boolean needBootPermission) {
    Context context = AppContext.get();
    try {
      // Use the configured job id, or the default one if none is set.
      Integer jobId = AppProperties.get().getJobId();
      JobInfo.Builder builder =
          new JobInfo.Builder(jobId != null && jobId != 0 ? jobId : 1205629301,
              new ComponentName(context, AppBrainJobService.class));
      // Persisted jobs survive reboots, which JobScheduler allows only with
      // RECEIVE_BOOT_COMPLETED.
      builder.setPersisted(needBootPermission);
      builder.setMinimumLatency(durationMillis);
      // Deadline is 10% past the delay plus one second, e.g. 60000 ms gives 67000 ms.
      builder.setOverrideDeadline((long) (durationMillis * 1.1 + 1000));
      int jobResult = jobScheduler.schedule(builder.build());
      if (jobResult == JobScheduler.RESULT_SUCCESS) {
        return null;
      }
      throw new IllegalStateException("JobScheduler failed: " + jobResult);
    } catch (Exception e) {
      e.getMessage();
      return e;
    }
  }

  public static void scheduleWakeup(long delayMillis) {
    // With forcealm set to 1 the AlarmManager is used instead of JobScheduler; on both paths a
    // negative delay only cancels.
    if (PrefsReader.getInt("forcealm", 0) == 1) {
      // Force use of the alarm manager.
      setAlarm(delayMillis);
      return;
    }
    scheduleJobs(delayMillis);
  }

  /**
   * Ensures there is a wakeup scheduled. If no job is pending, an immediate one is scheduled.
   */
  static void ensureScheduled() {
    // The alarm path does no pending check: setAlarm cancels any alarm and sets one for now.
    if (PrefsReader.getInt("forcealm", 0) == 1) {
      setAlarm(0);
      return;
    }
    boolean found = false;
    JobScheduler jobScheduler = (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    for (JobInfo ji : jobScheduler.getAllPendingJobs()) {
      // Any job for AppBrainJobService counts, whatever its id.
      if (TextUtils.equals(ji.getService().getClassName(), AppBrainJobService.class.getName())) {
        found = true;
        break;
      }
    }
    if (!found) {
      scheduleJobs(0);
    }
  }

  private static void setAlarm(long delayMillis) {
    Context context = AppContext.get();
    PendingIntent serviceIntent = PendingIntent.getService(context, 0,
        new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Cancelling first keeps at most one alarm; a negative delay leaves none.
    alarmManager.cancel(serviceIntent);
    if (delayMillis >= 0) {
      // ELAPSED_REALTIME counts from boot, so wall-clock changes don't move it, and it does not
      // wake a sleeping device.
      alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
          + delayMillis, serviceIntent);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static void scheduleJobs(long delayMillis) {
    Context context = AppContext.get();
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // First, unschedule all AppBrain scheduled jobs.
    for (JobInfo ji : jobScheduler.getAllPendingJobs()) {
      if (TextUtils.equals(ji.getService().getClassName(), AppBrainJobService.class.getName())) {
        // Cancelled by each job's own id, so jobs under an earlier id are cleared too.
        jobScheduler.cancel(ji.getId());
      }
    }
    // A negative delay means no wakeup: jobs are cancelled and none is scheduled.
    if (delayMillis < 0) {
      return;
    }
    // Persist the job only when the boot permission is granted.
    boolean need =
        PackageUtils.getPackageManager().checkPermission(
            Manifest.permission.RECEIVE_BOOT_COMPLETED, context.getPackageName()) ==
            PackageManager.PERMISSION_GRANTED;
    Exception e = trySchedule(jobScheduler, delayMillis, need);
    if (e == null) {
      return;
    }
    if (need) {
      // Failed with persistence, try again without.
      e = trySchedule(jobScheduler, delayMillis, false);
      if (e == null) {
        return;
      }
    }
    // For a zero or too large delay, retry with 1 ms or with the maximum of 7 days.
    long maxDuration = 7 * 24 * 60 * 60 * 1000;  // 7 days
    if (delayMillis == 0 || delayMillis > maxDuration) {
      delayMillis = (delayMillis == 0) ? 1 : maxDuration;
      // Retries keep the same order: with persistence if permitted, then without.
      e = trySchedule(jobScheduler, delayMillis, need);
      if (e == null) {
        SdkLog.warn("Scheduling job succeeded, but interval had to be changed to " + delayMillis);
        return;
      }
      if (need) {
        // That also failed, try again without persistence.
        e = trySchedule(jobScheduler, delayMillis, false);
        if (e == null) {
          SdkLog.warn("Scheduling job succeeded, but interval had to be changed to " + delayMillis);
          return;
        }
      }
    }
    // Logs only the last failure; also reached when the delay was neither 0 nor above 7 days, so
    // no adjusted retry was tried.
    SdkLog.error("scheduleJob", e);
  }

}
