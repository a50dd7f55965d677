/*
 * An instance carries no state: every field is static, so all SatelliteFeed objects and FeedLoader
 * share one set of lists, url and loadTime.
 */
package feed;

import astro.PositionCalculator;
import com.veltavo.satellite.Satellite;

import java.util.ArrayList;
import java.util.List;

/**
 * The orbits of a source and the satellites made from them. Both are held for the source last
 * opened, across refreshes, so that the next update moves the same satellites on and their trails
 * grow; opening another source starts both empty.
 */
public final class SatelliteFeed {
    public static List<PositionCalculator> orbits = new ArrayList<>();
    public static List<Satellite> satellites = new ArrayList<>();
    static String url;
    static long loadTime;

    public SatelliteFeed(String url) {
        // The first construction always resets, since url starts null and equals(null) is false; a
        // null argument throws NullPointerException.
        if (!url.equals(SatelliteFeed.url)) {
            SatelliteFeed.url = url;
            orbits = new ArrayList<>();
            satellites = new ArrayList<>();
            // A loadTime of 0 makes the next load fetch.
            loadTime = 0;
        }
    }
}
