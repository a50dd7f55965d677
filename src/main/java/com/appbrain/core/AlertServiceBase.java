/*
 * Abstract base whose subclasses decide whether an alert can be shown for a config, and show it
 * with or without high priority.
 */
package com.appbrain.core;

import app.messages.AdConfig;

public abstract class AlertServiceBase {

	protected AlertServiceBase() {
	}

	protected abstract boolean canShowAlert(AdConfig config);
	protected abstract void showAlert(AdConfig config, boolean highPriority);

	final String tag = "AppAlertService";

}
