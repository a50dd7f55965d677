package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.internal.AppContext;

import com.appbrain.core.AppBrainScreenHost;
import com.appbrain.core.DialogHost;

/**
 * Stands in for the ad SDK's full-screen activity: hosts one SDK screen, named by its extras.
 */
public final class AppBrainActivity extends Activity implements DialogHost {
    private final AppBrainScreenHost host = new AppBrainScreenHost();

    public static void launch(Activity activity, Bundle args) {
        Context context = activity != null ? activity : AppContext.get();
        Intent intent = new Intent(context, AppBrainActivity.class);
        intent.putExtras(args);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(host.createView(this, savedInstanceState));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        host.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        host.onResume();
    }

    @Override
    protected void onPause() {
        host.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        host.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        host.onDestroy();
        super.onDestroy();
    }

    /** The screen may use back first; a timed screen stays until its minimum time is over. */
    @Override
    public void onBackPressed() {
        if (host.onBackPressed() || host.shouldKeepOpen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Bundle getArguments() {
        return getIntent().getExtras();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isClosed() {
        return isFinishing();
    }

    @Override
    public boolean tryOpenFullActivity() {
        return false;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public void close() {
        finish();
    }
}
