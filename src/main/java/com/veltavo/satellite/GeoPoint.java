package com.veltavo.satellite;

/**
 * A geographical point defined with latitude, longitude
 * Unit : decimal degrees
 */
public final class GeoPoint {
    public double latitude;
    public double longitude;

    public GeoPoint() {
        super();
    }

    public GeoPoint(double latitude, double longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Returns the destination point given distance and bearing from known location,
     * on a sphere with a radius of 6378 km.
     *
     * @param bearingToSet Bearing (Unit: decimal degrees)
     * @param pointFrom	 Starting point
     * @param distance	Distance (Unit: meters)
     * @return Destination point
     */
    public static GeoPoint destinationPoint(double bearingToSet, GeoPoint pointFrom, double distance) {
        double lat1 = toRadians(pointFrom.latitude);
        double lon1 = toRadians(pointFrom.longitude);
        double bearing = toRadians(bearingToSet);
        // The central angle in radians is the distance divided by the 6378 km radius; 500 km gives
        // about 0.0784.
        double angularDistance = distance / 6.378E06;

        // sin φ2 = sin φ1·cos δ + cos φ1·sin δ·cos θ, where θ is the bearing and δ the angle.
        double lat2 = Math.asin(Math.cos(bearing) * (Math.sin(angularDistance) * Math.cos(lat1))
                + Math.cos(angularDistance) * Math.sin(lat1));
        // Longitude is not wrapped, so a result can fall outside -180..180.
        double lon2 = Math.atan2(Math.cos(lat1) * (Math.sin(angularDistance) * Math.sin(bearing)),
                Math.cos(angularDistance) - Math.sin(lat2) * Math.sin(lat1)) + lon1;
        GeoPoint destinationPoint = new GeoPoint();
        // Converts back to degrees, the same as Math.toDegrees.
        destinationPoint.latitude = lat2 * 360 / (2 * Math.PI);
        destinationPoint.longitude = lon2 * 360 / (2 * Math.PI);
        return destinationPoint;
    }

    /**
     * Returns the distance between two points, using the haversine formula
     * with an earth radius that depends on the mean latitude.
     * Unit: m
     *
     * @param p1 first point
     * @param p2 second point
     * @return distance in meter
     */
    public static double distance(GeoPoint p1, GeoPoint p2) {
        double lat2 = toRadians(p2.latitude);
        double lat1 = toRadians(p1.latitude);
        // The order of subtraction does not matter, because each half-angle sine is squared.
        double deltaLon = toRadians(p1.longitude) - toRadians(p2.longitude);
        double sinHalfDeltaLat = Math.sin((lat1 - lat2) / 2.0);
        double cosLat1cosLat2 = Math.cos(lat1) * Math.cos(lat2);
        double sinHalfDeltaLon = Math.sin(deltaLon / 2.0);
        double h = sinHalfDeltaLon * sinHalfDeltaLon * cosLat1cosLat2 + sinHalfDeltaLat * sinHalfDeltaLat;
        // This is 2·asin(√h) written with atan2, which stays stable when h is near 0 or 1.
        double centralAngle = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0;
        // The constant is e², so eccentricity·eccentricity below gives it back.
        double eccentricity = Math.sqrt(0.006574295401024166);
        // The radius used is about 6357 km at the equator, growing to about 6399 km at the poles.
        double radiusFactor = Math.sqrt(1.0 - eccentricity * eccentricity) * 6.378E06;
        double eSinLat = Math.sin((lat2 + lat1) / 2.0) * eccentricity;
        return radiusFactor / (1.0 - eSinLat * eSinLat) * centralAngle;
    }

    /**
     * True when point2 lies within radius meters of the point found by going from point1 toward
     * point3 by point2's own distance from point1.
     */
    public static final boolean isWithinRange(GeoPoint point1, GeoPoint point2, GeoPoint point3, int radius) {
        double fPhi1;
        double fLambda1;
        double fPhi2;
        double fLambda2;
        double bearing;
        double d;
        double deltaLambda;
        double listBearing;
        double etcBearing;
        fPhi1 = toRadians(point1.latitude);
        fPhi2 = toRadians(point3.latitude);
        fLambda1 = toRadians(point1.longitude);
        fLambda2 = toRadians(point3.longitude);
        deltaLambda = fLambda2 - fLambda1;
        listBearing = Math.cos(fPhi2) * Math.sin(deltaLambda);
        etcBearing = Math.sin(fPhi2) * Math.cos(fPhi1) - Math.cos(deltaLambda) * (Math.cos(fPhi2) * Math.sin(fPhi1));
        // Initial bearing from point1 to point3.
        bearing = Math.atan2(listBearing, etcBearing);
        bearing = bearing * 360 / (2 * Math.PI);
        // Maps -180..180 to 0..360; for example -90 becomes 270.
        bearing = (bearing + 360) % 360;
        d = GeoPoint.distance(point1, point2);
        GeoPoint pointNear = GeoPoint.destinationPoint(bearing, point1, d);
        d = GeoPoint.distance(point2, pointNear);
        return d < radius;
    }

    protected static final double toRadians(double degree) {
        // The same as Math.toRadians; 180 gives π.
        return degree * 2 * Math.PI / 360;
    }
}
