/*
 * Click listener that opens a fixed web page with ACTION_VIEW from the activity it holds. Any
 * failure to start it, such as no app able to handle the link, is swallowed, so the click then
 * does nothing.
 */
package com.veltavo.satellite.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HelpFollowListener implements View.OnClickListener {
	final Activity activity;

	HelpFollowListener(final Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Opens the follow page, the same link as the settings screen's row.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/user?screen_name=SampleStudio"));
		try {
			activity.startActivity(intent);
		} catch (final Throwable t) {
			// ignore failures to open the link
		}
	}
}
