/*
 * Marker interface with no methods, held by the full-screen callback.
 */
package com.veltavo.satellite;

public interface PendingAction {}
