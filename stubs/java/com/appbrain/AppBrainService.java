package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.internal.SdkInitializer;

import com.appbrain.core.EventManager;

/**
 * Stands in for the ad SDK's alarm-started service: on a wake-up the pending events are sent,
 * then the service stops.
 */
public final class AppBrainService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        SdkInitializer.init(this);
        EventManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
