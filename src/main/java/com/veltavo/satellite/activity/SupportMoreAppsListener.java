/*
 * Adds nothing to its parent; it only narrows the constructor to a SupportActivity.
 */
package com.veltavo.satellite.activity;

/**
 * The support screen's button opens the same link as the help screen's.
 */
final class SupportMoreAppsListener extends HelpMoreAppsListener {
	SupportMoreAppsListener(final SupportActivity activity) {
		super(activity);
	}
}
