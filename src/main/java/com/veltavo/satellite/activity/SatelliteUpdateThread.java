/*
 * Background refresh for SatelliteActivity. It loads the feed for the stored group and computes
 * each satellite's current sub-point. It then pushes satellites, footprints, paths and altitudes
 * to the globe and, when data changed, to the ticker. It writes satType, hasData and
 * lastRefreshTime on the activity directly.
 */
package com.veltavo.satellite.activity;

import android.util.Log;

import astro.Coordinates;
import astro.PositionCalculator;
import com.veltavo.satellite.PrefsHelper;
import com.veltavo.satellite.Satellite;

import feed.FeedLoader;
import feed.SatelliteFeed;

import java.util.ArrayList;
import java.util.Date;

final class SatelliteUpdateThread extends Thread {
    final SatelliteActivity activity;
    final boolean forceRefresh;
    final boolean fetchAll;

    SatelliteUpdateThread(SatelliteActivity activity, boolean forceRefresh, boolean fetchAll) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
        this.fetchAll = fetchAll;
    }

    @Override
    public final void run() {
        SatelliteActivity act = activity;
        boolean forceRefresh = this.forceRefresh;
        try {
            // On forced runs, the ticker is blanked and moved to loading message 2, but only once
            // the renderer is ready.
            if (forceRefresh && act.globe.renderer.isReady()) {
                act.ticker.setSatellites(null);
                act.ticker.setTicker(PrefsHelper.loadingMessages[2], 2);
            }
            act.satType = 2;

            int type = PrefsHelper.getIntPref(1, act, "satTypes");
            String url = Satellite.urls[type];
            SatelliteFeed info = new SatelliteFeed(url);
            boolean newData;
            try {
                FeedLoader in = new FeedLoader(url, fetchAll);
                // load fills info and reports whether anything changed. If it throws, newData is
                // false, so even a forced run then leaves the ticker alone.
                newData = in.load(info);
                newData |= forceRefresh; // remember to update ticker
            } catch (Exception e) {
                Log.e("SatelliteActivity", "request failed", e);
                newData = false;
            }

            // show no satellites until the positions are computed
            act.globe.showSatellites(newData, null, null, null, null, 3, 0, act.satelliteIcon);

            Date now = new Date();
            // Example: 99 orbits gives calcType true and pointCount 500/100 = 5. With 0 orbits,
            // the +1 avoids dividing by zero and gives 500.
            boolean calcType = info.orbits.size() < 500;
            int pointCount = 500 / (info.orbits.size() + 1);
            // When the counts match, existing Satellite objects are updated by index in orbit
            // order. Otherwise the list is rebuilt with one new entry per orbit.
            boolean computePath = info.orbits.size() != info.satellites.size();
            int pathFlag = 1;
            if (computePath) {
                info.satellites = new ArrayList<>();
            }
            int i = 0;
            for (PositionCalculator sat : info.orbits) {
                sat.setDate(now);
                Coordinates subPoint = sat.getCoordinates();
                double lat = subPoint.getLatitude();
                double lon = subPoint.getLongitude();
                Satellite sattelite;
                if (computePath) {
                    sattelite = new Satellite(lat, lon, subPoint.getAltitude(), sat.getElements().getName(),
                            calcType, now.getTime(), pointCount);
                    info.satellites.add(sattelite);
                } else {
                    sattelite = info.satellites.get(i);
                    // pathFlag keeps only the value returned for the last satellite and feeds
                    // pathsForAll below. It stays 1 when the list is rebuilt.
                    pathFlag = sattelite.updatePosition(lat, lon, calcType, now.getTime(), pointCount);
                }
                i++;
            }

            if (info.satellites.size() > 0) {
                act.satType = 3;
                act.hasData = true;
                Satellite[] satArray = info.satellites.toArray(new Satellite[0]);
                // With a selection, only that satellite's path is computed from its orbit, so
                // selectedSatellite must index both lists.
                if (act.selectedSatellite == -1) {
                    act.globe.showSatellites(newData, satArray, Satellite.footprintRings(satArray),
                            Satellite.pathsForAll(satArray, pathFlag), Satellite.altitudesInEarthRadii(satArray),
                            act.satType, act.labelCount, act.satelliteIcon);
                } else {
                    // just display the one
                    act.globe.showSatellites(newData, satArray, Satellite.footprintRings(satArray),
                            Satellite.singleSatPath(satArray.length, act.selectedSatellite, info.orbits.get(act.selectedSatellite)),
                            Satellite.altitudesInEarthRadii(satArray), act.satType, act.labelCount, act.satelliteIcon);
                }
                if (newData) {
                    act.ticker.setSatellites(satArray);
                    act.ticker.setTicker(Satellite.groupNames[type], act.satType);
                }
            } else {
                // An empty result shows loading message 1, again only once the renderer is ready.
                if (act.globe.renderer.isReady()) {
                    act.ticker.setTicker(PrefsHelper.loadingMessages[1], 1);
                }
                act.satType = 1;
            }
        } catch (Exception e) {
            Log.e("SatelliteActivity", "update failed");
        } finally {
            // Reset even after an exception, so refreshSatellites accepts the next call at once
            // instead of waiting out the 5 s window.
            activity.lastRefreshTime = 0;
        }
    }
}
