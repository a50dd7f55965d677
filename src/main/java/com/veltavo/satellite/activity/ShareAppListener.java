/*
 * On click, shares a text/plain message that names the app and links to its Play Store page for
 * appPackage, and lets the user pick the receiving app through a chooser.
 */
package com.veltavo.satellite.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.veltavo.satellite.R;

final class ShareAppListener implements View.OnClickListener {
	final SupportActivity activity;
	final Resources r;
	final String appPackage;

	ShareAppListener(final SupportActivity activity, final Resources r, final String appPackage) {
		this.activity = activity;
		this.r = r;
		this.appPackage = appPackage;
	}

	public final void onClick(View v) {
		final Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The app name comes from Resources r; the link is built from the appPackage passed in.
		sendIntent.putExtra(Intent.EXTRA_TEXT,
			"Check out this great android app " + r.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + appPackage);
		sendIntent.setType("text/plain");
		// The chooser title comes from the shareApp resource; getText keeps any styling it has.
		final Intent shareIntent = Intent.createChooser(sendIntent, r.getText(R.string.shareApp));
		activity.startActivity(shareIntent);
	}
}
