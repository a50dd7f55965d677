package com.veltavo.satellite.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkListener implements View.OnClickListener {
	final SupportActivity activity;
	final String packageName;

	MarketLinkListener(final SupportActivity activity, final String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	public final void onClick(View v) {
		// Opens the store page for the given package through a market: URI.
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		try {
			// Fails when no app handles market: URIs; any Throwable is swallowed and the click
			// does nothing.
			activity.startActivity(marketIntent);
		} catch (final Throwable t) {
			// ignore failures to open the store
		}
	}
}
