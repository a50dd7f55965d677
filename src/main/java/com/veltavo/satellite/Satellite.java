/*
 * Models one satellite: its position in degrees, altitude in meters, name, two ticker captions and
 * a trail of recent positions. Every position change goes through updatePosition, which converts
 * radians and optionally extends the trail. The static helpers turn arrays of satellites into
 * plain double arrays: altitudes in earth radii, trails or a computed path as longitude and
 * latitude pairs, and 25 footprint rings each.
 */
package com.veltavo.satellite;

import android.util.Log;

import astro.Coordinates;
import astro.PositionCalculator;
import globe.WavelengthColor;
import ticker.TickerFont;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

public final class Satellite {
    /**
     * Holds 36 addresses, as groupNames holds 36 labels. The label at each index reads as the name
     * of the address there (index 1 is Starlink in both), so the two arrays are edited together.
     */
    public static final String[] urls = {
            "https://www.celestrak.com/NORAD/elements/tle-new.txt",
            "https://celestrak.org/NORAD/elements/gp.php?GROUP=starlink&FORMAT=csv",
            "https://www.celestrak.com/NORAD/elements/visual.txt",
            "https://www.celestrak.com/NORAD/elements/stations.txt",
            "https://www.celestrak.com/NORAD/elements/geo.txt",
            "https://www.celestrak.com/NORAD/elements/weather.txt",
            "https://www.celestrak.com/NORAD/elements/noaa.txt",
            "https://www.celestrak.com/NORAD/elements/goes.txt",
            "https://www.celestrak.com/NORAD/elements/resource.txt",
            "https://www.celestrak.com/NORAD/elements/gps-ops.txt",
            "https://www.celestrak.com/NORAD/elements/sarsat.txt",
            "https://www.celestrak.com/NORAD/elements/dmc.txt",
            "https://www.celestrak.com/NORAD/elements/tdrss.txt",
            "https://www.celestrak.com/NORAD/elements/intelsat.txt",
            "https://www.celestrak.com/NORAD/elements/gorizont.txt",
            "https://www.celestrak.com/NORAD/elements/raduga.txt",
            "https://www.celestrak.com/NORAD/elements/molniya.txt",
            "https://www.celestrak.com/NORAD/elements/iridium.txt",
            "https://www.celestrak.com/NORAD/elements/orbcomm.txt",
            "https://www.celestrak.com/NORAD/elements/globalstar.txt",
            "https://www.celestrak.com/NORAD/elements/amateur.txt",
            "https://www.celestrak.com/NORAD/elements/x-comm.txt",
            "https://www.celestrak.com/NORAD/elements/other-comm.txt",
            "https://www.celestrak.com/NORAD/elements/glo-ops.txt",
            "https://www.celestrak.com/NORAD/elements/galileo.txt",
            "https://www.celestrak.com/NORAD/elements/sbas.txt",
            "https://www.celestrak.com/NORAD/elements/nnss.txt",
            "https://www.celestrak.com/NORAD/elements/musson.txt",
            "https://www.celestrak.com/NORAD/elements/science.txt",
            "https://www.celestrak.com/NORAD/elements/geodetic.txt",
            "https://www.celestrak.com/NORAD/elements/engineering.txt",
            "https://www.celestrak.com/NORAD/elements/education.txt",
            "https://www.celestrak.com/NORAD/elements/military.txt",
            "https://www.celestrak.com/NORAD/elements/radar.txt",
            "https://www.celestrak.com/NORAD/elements/cubesat.txt",
            "https://www.celestrak.com/NORAD/elements/other.txt",
    };

    public static final String[] groupNames = {
            "Last 30 day launches",
            "Starlink",
            "Top 100 Most visible",
            "Space Stations",
            "Comm. Geo Stationary",
            "Weather",
            "NOAA",
            "GOES",
            "Earth resources",
            "GPS Operational",
            "Search & Rescue",
            "Disaster Monitoring",
            "Tracking & Data Relaying",
            "Intelsat",
            "Gorizont",
            "Raduga",
            "Molniya",
            "Iridium",
            "Orbcomm",
            "Globalstar",
            "Amateur Radio",
            "Experimental",
            "Comms Other",
            "Glonass Operational",
            "Galileo",
            "Satellite-Based Augmentation System (WAAS/EGNOS/MSAS)",
            "Navy Navigation Satellite System (NNSS)",
            "Russian LEO Navigation",
            "Space & Earth Science",
            "Geodetic",
            "Engineering",
            "Education",
            "Miscellaneous Military",
            "Radar Calibration",
            "CubeSats",
            "Other",
    };
    double longitude, latitude; // in degrees
    double altitude; // in meters
    String name;
    boolean[][][] altitudeCaption; // ticker glyphs of the name and altitude
    boolean[][][] pathCaption; // ticker glyphs of the name, altitude and path note, shown when selected
    WavelengthColor footprint;
    /**
     * Oldest position first; updatePosition caps its length and clears it after long gaps.
     */
    ArrayList<GeoPoint> pastPositions = new ArrayList<>();
    /**
     * 0 means no update yet, which makes the next recorded update clear the trail.
     */
    long lastUpdateTime = 0;

    /**
     * Latitude and longitude arrive in radians and altitude in kilometers. Captions truncate the
     * altitude and format it for the locale, so 35786.7 shows as 35,786km in English.
     */
    public Satellite(double lat, double lon, double alt, String altName, boolean recordPast, long systemTime, int satellitePathCycle) {
        updatePosition(lat, lon, recordPast, systemTime, satellitePathCycle);
        this.altitude = alt * 1000;
        this.name = altName;
        altitudeCaption = TickerFont.toGlyphs(altName + " " + NumberFormat.getIntegerInstance().format((int) alt) + "km");
        pathCaption = TickerFont.toGlyphs(altName + ", Altitude " + NumberFormat.getIntegerInstance().format((int) alt) + "km, path for next 8 hours");
    }

    /**
     * Passes through float, so a 400 km altitude gives about 0.0627.
     */
    public static double[] altitudesInEarthRadii(Satellite[] satellites) {
        double[] altitude = new double[satellites.length];
        int i = 0;
        for (Satellite satel : satellites)
            altitude[i++] = (float) (satel.altitude / 6378000.0f);
        return (altitude);
    }

    /**
     * Only row satIdNumber is filled; every other row is empty. It sets the calculator's date 120
     * times at 120 second steps from now, covering 238 minutes, and leaves the calculator on the
     * last sampled date.
     */
    public static double[][] singleSatPath(int noSats, int satIdNumber, PositionCalculator astroSat) {
        Log.i("Satellite", "single sat path");
        double[][] paths = new double[noSats][0];
        int cyclesPerOrbit = 240;
        paths[satIdNumber] = new double[cyclesPerOrbit];
        long timeInMillis = System.currentTimeMillis();
        Date curDate = new Date(timeInMillis);
        for (int i = 0; i < cyclesPerOrbit; i += 2) {
            curDate.setTime(timeInMillis);
            astroSat.setDate(curDate);
            Coordinates sSubPos = astroSat.getCoordinates();
            paths[satIdNumber][i] = sSubPos.getLongitude() / 0.017453277777777776;
            paths[satIdNumber][i + 1] = sSubPos.getLatitude() / 0.017453277777777776;
            timeInMillis += 120000; // 120 seconds
        }
        Log.i("Satellite", "single sat path ok ");
        return (paths);
    }

    /**
     * Unused slots stay 0. Each trail must hold at most cyclesPerOrbit points, or its row
     * overflows.
     */
    public static double[][] pathsForAll(Satellite[] satellites, int cyclesPerOrbit) {
        double[][] paths = new double[satellites.length][cyclesPerOrbit * 2];
        int ind1 = 0;
        for (Satellite satellite : satellites) {
            int ind2 = 0;
            for (GeoPoint pastPos : satellite.pastPositions) {
                paths[ind1][ind2++] = pastPos.longitude;
                paths[ind1][ind2++] = pastPos.latitude;
            }
            ind1++;
        }
        return (paths);
    }

    public static double[][][] footprintRings(Satellite[] satellites) {
        // Bearings 0 to 360 in steps of 20 give 19 points per ring; 360 repeats 0, which closes
        // the ring. That makes 38 values per ring.
        double[][][] footprintRings = new double[satellites.length][25][38];
        int ind1 = 0;
        GeoPoint geo1;
        GeoPoint gppt;
        float footprintFactor;
        int gp4;
        int ind2;
        int d;
        int f;
        float dist;

        geo1 = new GeoPoint();
        for (Satellite snsitem : satellites) {
            // footprint size grows with altitude, capped at four times the base size
            footprintFactor = (float) (snsitem.altitude / 6378000.0f) + 1.0f;
            // A geostationary altitude near 35,786 km gives 6.61, clamped to 4.
            if (footprintFactor > 4.0f) footprintFactor = 4.0f;
            geo1.latitude = snsitem.latitude;
            geo1.longitude = snsitem.longitude;
            for (gp4 = 0; gp4 < 25; gp4++) {
                ind2 = 0;
                d = 20;
                for (f = 0; f <= 360; f += d) {
                    dist = footprintFactor * 500000.0f;
                    // Radius is the scaled 500 km divided by ring index plus 2. For 400 km
                    // altitude the factor is about 1.063, so ring 0 spans about 265,700 m and ring
                    // 24 about 20,400 m.
                    gppt = GeoPoint.destinationPoint(f, geo1, dist / (gp4 + 2));
                    footprintRings[ind1][gp4][ind2++] = gppt.longitude;
                    footprintRings[ind1][gp4][ind2++] = gppt.latitude;
                }
            }
            ind1++;
        }
        return footprintRings;
    }

    public final double getAltitude() {
        return (altitude);
    }

    public final WavelengthColor getFootprint() {
        // Created on first call and then cached; the input is altitude in thousands of kilometers,
        // so 400,000 m gives 0.4.
        if (footprint == null) {
            footprint = new WavelengthColor((float) altitude / 1000000f, 1.0f);
        }
        return (footprint);
    }

    public final boolean[][][] getPathCaption() {
        return (pathCaption);
    }

    public final double getLatitude() {
        return (latitude);
    }

    public final double getLongitude() {
        return (longitude);
    }

    public final String getName() {
        return (name);
    }

    public final boolean[][][] getAltitudeCaption() {
        return (altitudeCaption);
    }

    /**
     * When recording, a first update or a gap over 150 seconds clears the trail. Otherwise the
     * oldest point is dropped once the trail exceeds sizeOfAstroPath, so its length settles at
     * sizeOfAstroPath plus 1, for example 4 for a limit of 3. The timestamp updates even when not
     * recording.
     */
    public final int updatePosition(double newLatitude, double newLongitude, boolean addlastPathPos, long systemTime, int sizeOfAstroPath) {
        newLatitude = newLatitude / 0.017453277777777776; // convert radians to degrees
        newLongitude = newLongitude / 0.017453277777777776; // convert radians to degrees
        if (addlastPathPos) {
            if (lastUpdateTime == 0 || systemTime - lastUpdateTime > 150000) {
                pastPositions.clear();
            }
            if (pastPositions.size() > sizeOfAstroPath) {
                pastPositions.remove(0);
            }
            pastPositions.add(new GeoPoint(newLatitude, newLongitude));
        }
        lastUpdateTime = systemTime;
        latitude = newLatitude;
        longitude = newLongitude;
        return (pastPositions.size());
    }
}
