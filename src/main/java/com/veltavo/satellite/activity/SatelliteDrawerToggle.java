package com.veltavo.satellite.activity;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import drawer.DrawerToggle;

/**
 * Shows currentTitle while the drawer is closed and originalTitle while it is open, and rebuilds
 * the menu on each change.
 */
final class SatelliteDrawerToggle extends DrawerToggle {
    final SatelliteActivity activity;

    SatelliteDrawerToggle(SatelliteActivity activity, Activity act, DrawerLayout drawer) {
        super(act, drawer);
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed() {
        SatelliteActivity act = activity;
        act.getActionBar().setTitle(act.currentTitle);
        act.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public final void onDrawerOpened() {
        SatelliteActivity act = activity;
        act.getActionBar().setTitle(act.originalTitle);
        act.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
