/*
 * When clicked, opens the store details page for the package name of the host activity.
 */
package com.veltavo.satellite.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ForceUpgradeListener implements View.OnClickListener {
    final ForceUpgradeActivity activity;

    ForceUpgradeListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ForceUpgradeActivity act = activity;
        // Any failure to start the activity is swallowed, for example when no app handles the
        // market scheme, so the click then does nothing.
        try {
            act.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + act.getPackageName())));
        } catch (Throwable t) {
        }
    }
}
