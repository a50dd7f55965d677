/*
 * Shows an AppBrain screen inside a platform DialogFragment, handing view creation, state saving
 * and lifecycle events to one AppBrainScreenHost created with the fragment. The helper's onResume
 * runs after the superclass call, while its pause, stop, destroy and save-state hooks run before
 * it. The dialog itself is an AppBrainDialog configured by AdRequestSender. On a configuration
 * change, the helper's existing view is wrapped again and set as the dialog content.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.internal.MainThread;

import com.appbrain.AppBrainActivity;

@TargetApi(14)
public final class AppBrainDialogFragment extends DialogFragment implements DialogHost {
    /**
     * Holds the screen's view and state for the fragment's whole life; the DialogHost callbacks
     * below forward to it.
     */
    final AppBrainScreenHost dialogHelper;

    public AppBrainDialogFragment() {
        dialogHelper = new AppBrainScreenHost();
    }

    @Override
    public final boolean isClosed() {
        // Reports closed once the fragment is no longer attached, for example after dismissal.
        return !isAdded();
    }

    @Override
    public final boolean tryOpenFullActivity() {
        // Only when this check on the host activity returns true does it relaunch the same
        // arguments in a full AppBrainActivity and report success; otherwise the caller gets
        // false.
        if (MainThread.isActivityDestroyed(getActivity())) {
            Bundle bundle = getArguments();
            AppBrainActivity.launch(getActivity(), bundle);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return AppBrainScreen.wrapContent(dialogHelper.createView(this, bundle));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        dialogHelper.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onDestroy() {
        dialogHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void close() {
        // Allowing state loss lets close succeed even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
        dialogHelper.onResume();
    }

    @Override
    public final void onPause() {
        dialogHelper.onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        dialogHelper.onStop();
        super.onStop();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Dialog dialog = getDialog();
        View view = dialogHelper.getView();
        // There is nothing to swap when no dialog exists yet or the helper has not built its view.
        if (dialog == null || view == null) {
            return;
        }
        dialog.setContentView(AppBrainScreen.wrapContent(view));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AppBrainDialog dialog = new AppBrainDialog(this, getActivity());
        AdRequestSender.configureDialog(dialog);
        return dialog;
    }
}
