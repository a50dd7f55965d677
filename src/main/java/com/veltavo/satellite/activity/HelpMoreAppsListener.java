package com.veltavo.satellite.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener that opens a store search with ACTION_VIEW through a market: URI. If no app
 * handles that scheme, startActivity throws, the catch swallows it, and the click does nothing.
 */
class HelpMoreAppsListener implements View.OnClickListener {
	final Activity activity;

	HelpMoreAppsListener(final Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Opens a store search for the publisher's apps, the same link as the settings screen's row.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Sample Studio\""));
		try {
			activity.startActivity(intent);
		} catch (final Throwable t) {
			// ignore failures to open the link
		}
	}
}
