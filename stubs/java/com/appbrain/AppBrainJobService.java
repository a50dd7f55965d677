package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.internal.SdkInitializer;

import com.appbrain.core.EventManager;

/**
 * Stands in for the ad SDK's job service: on a wake-up the pending events are sent, then the job
 * ends.
 */
public final class AppBrainJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters params) {
        SdkInitializer.init(this);
        EventManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
