/*
 * Empty PendingAction used when an app-open ad is shown.
 */
package com.veltavo.satellite;

final class NoOpAction implements PendingAction {}
