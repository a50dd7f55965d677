/*
 * Holds the outcome of one propagation as plain mutable fields with no checks:
 * OrbitPropagator.setDate sets the eclipse flag, depth and time, computeRotation the phase, and
 * getCoordinates the right ascension, latitude, longitude and altitude.
 */
package astro;

import java.util.Date;

/**
 * A satellite's position at one time: geodetic latitude and longitude in radians, altitude in km.
 */
public final class Coordinates {
    /**
     * Set by computeGeodetic to atan2(y, x) of the position vector, so it lies in (−π, π] radians;
     * longitude is derived from it and wrapped into [0, 2π).
     */
    private double rightAscension;
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean eclipsed;
    private double eclipseDepth;
    private double phase;
    private Date time;

    public double getRightAscension() {
        return rightAscension;
    }

    public void setRightAscension(double rightAscension) {
        this.rightAscension = rightAscension;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setEclipsed(boolean eclipsed) {
        this.eclipsed = eclipsed;
    }

    public void setEclipseDepth(double eclipseDepth) {
        this.eclipseDepth = eclipseDepth;
    }

    public void setPhase(double phase) {
        this.phase = phase;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
