/*
 * Turns a date into minutes since the element set's epoch, lets updateNearEarth or updateDeepSpace
 * set the shared position and velocity vectors, then scales them to km and tests the earth's
 * shadow. setDate must run before getCoordinates, since it creates the Coordinates object that
 * getCoordinates fills with geodetic values from the stored Julian date. The public methods lock
 * the instance, so one propagator holds one date at a time; vectors, julianDate and coordinates
 * are overwritten on every setDate.
 */
package astro;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The base of the SGP4 and SDP4 propagators: it moves one satellite's orbit to a date and gives its
 * geodetic position there, and whether the earth shades it from the sun.
 * setDate calls updateDeepSpace or updateNearEarth, which subclasses override; the base
 * versions do nothing.
 */
public abstract class OrbitPropagator implements PositionCalculator, Serializable  {
    private final Vector position = new Vector();
    private final Vector velocity = new Vector();
    private final OrbitalElements elements;
    /**
     * Julian date of the element set's epoch, fixed at construction; setDate subtracts it from the
     * current Julian date to get tsince.
     */
    private final double epochOffset;
    /**
     * Null until the first setDate, so getCoordinates before it throws NullPointerException; each
     * setDate then swaps in a new object, so one returned earlier keeps its values.
     */
    private Coordinates coordinates;
    private double perigeeHeight;
    private double qoms24;
    private double s4;
    /**
     * Julian date of the last setDate, read again by getCoordinates; a date one day after
     * setDate's reference midnight gives 2444239.5.
     */
    private double julianDate;
    private double eclipseAngle;

    public OrbitPropagator(OrbitalElements elements) {
        this.elements = elements;
        // Example: getEpoch() 24123.5 gives 24.1235, so year 24 becomes 2024 plus 123.5 days.
        // Two-digit years below 57 map to 20xx, the rest to 19xx.
        double epoch = elements.getEpoch() * 0.001;
        double year = Math.floor(epoch);
        // toJulianDay returns day zero of the year, so a day part of 1.0 lands on the midnight
        // that starts the year's first day.
        epochOffset = toJulianDay(year + (year < 57 ? 2000 : 1900)) + (epoch - year) * 1000.0;
    }

    // Converts the position vector into longitude, latitude and altitude on the ellipsoid.
    private void computeGeodetic(double dd) {
        coordinates.setRightAscension(Math.atan2(position.getY(), position.getX()));
        final double ascension = coordinates.getRightAscension();
        // Julian dates start at noon, so adding 0.5 makes dayFraction the time since 0h UT. k is
        // Julian centuries from 2451545.0 to that 0h.
        final double f = dd + 0.5;
        final double dayFraction = f - Math.floor(f);
        // Example: dd 2451545.0 is noon, so dayFraction is 0.5 and k is −0.5 / 36525, about
        // −1.37e−5 centuries.
        final double k = (dd - dayFraction - 2451545.0) / 36525.0;
        // Sidereal time at 0h in seconds. q adds the elapsed day at 86636.555367 (86400 ×
        // 1.00273790935) per day, then wraps to one day.
        final double n = ((0.093104 - 6.2E-6 * k) * k + 8640184.812866) * k + 24110.54841;
        final double q = modulo(dayFraction * 86636.555366976 + n, 86400.0);
        // Longitude is right ascension minus the sidereal angle, wrapped into [0, 2π).
        coordinates.setLongitude(wrapTwoPi(ascension - q * 6.283185307179586 / 86400.0));
        final double v = position.getX();
        final double w = position.getY();
        final double x = Math.sqrt(w * w + v * v);
        coordinates.setLatitude(Math.atan2(position.getZ(), x));
        // Refines latitude from the geocentric guess using eccentricity squared 0.00669438 and
        // radius 6378.137 km. Stops after eleven passes or a change under 1e-12 rad.
        int i1 = 0;
        // Example: position (6778.137, 0, 0) km keeps latitude 0, so nn is 1, gg is 6378.137, the
        // loop stops on its first pass and the altitude is 400 km.
        double gg;
        while (true) {
            final double dec = coordinates.getLatitude();
            final double esq = 0.006694379990141316;
            final double sdec = Math.sin(dec);
            final double nn = 1.0 / Math.sqrt(1.0 - sdec * sdec * esq);
            final double ff = position.getZ();
            // gg is the radius of curvature N = 6378.137 / √(1 − e² sin² φ) at the current
            // latitude, and the new latitude is atan2(z + e²·N·sin φ, x).
            gg = nn * 6378.137;
            coordinates.setLatitude(Math.atan2(Math.sin(dec) * (esq * gg) + ff, x));
            final boolean converged = Math.abs(coordinates.getLatitude() - dec) < 1e-12;
            if (i1 >= 10 || converged) {
                break;
            }
            i1++;
        }
        // Height above the ellipsoid, using gg from the last pass.
        coordinates.setAltitude(x / Math.cos(coordinates.getLatitude()) - gg);
        final double mm = coordinates.getLatitude();
        if (mm > 1.5707963267948966) {
            coordinates.setLatitude(mm - 6.283185307179586);
        }
    }

    // Computes the sun's position and checks whether it is hidden behind the earth.
    private boolean isEclipsed() {
        // Days since Julian date 2415020.0, plus a correction given in seconds and divided by
        // 86400, become Julian centuries t.
        final double day = julianDate - 2415020.0;
        final double year = day / 365.25 + 1900.0;
        final double t = ((Math.sin((year - 1975.0) * 6.283185307179586 / 33.0) * 1.886913
            + ((year - 1950.0) * 0.747622 + 26.465)) / 86400.0 + day) / 36525.0;
        // Mean anomaly and mean longitude are reduced with modulo in degrees, wrapped again into
        // [0, 360) after the quadratic terms, and only then turned into radians.
        final double meanAnomalyDeg = modulo(35999.04975 * t, 360.0) + 358.47583;
        final double t2 = t * t;
        final double meanAnomaly = toRadians(modulo(meanAnomalyDeg - (3.3e-6 * t + 0.00015) * t2, 360.0));
        final double meanLongitude = toRadians(modulo(t2 * 0.0003025 + (modulo(36000.76892 * t, 360.0) + 279.69668), 360.0));
        final double e = 0.01675104 - (1.26E-7 * t + 4.18E-5) * t;
        final double center1 = Math.sin(meanAnomaly) * (1.91946 - (1.4e-5 * t + 0.004789) * t);
        final double center2 = Math.sin(2.0 * meanAnomaly) * (0.020094 - 0.0001 * t) + center1;
        final double center = toRadians(Math.sin(3.0 * meanAnomaly) * 0.000293 + center2);
        final double node = toRadians(modulo(259.18 - 1934.142 * t, 360.0));
        final double lambda = modulo(meanLongitude + center - toRadians(0.00569 - Math.sin(node) * 0.00479), 6.283185307179586);
        // Distance in astronomical units, converted to km below at 1.49597870691e8 each.
        final double distance = (1.0 - e * e) * 1.0000002 / (Math.cos(modulo(meanAnomaly + center, 6.283185307179586)) * e + 1.0);
        final double obliquity = toRadians(Math.cos(node) * 0.00256 + (23.452294 - ((1.64e-06 - 5.03e-07 * t) * t + 0.0130125) * t));
        final double distanceKm = distance * 1.49597870691E08;
        // Rotating by the obliquity moves the sun from ecliptic to equatorial axes: x is kept and
        // the ecliptic y part is split between y and z.
        final double sunX = Math.cos(lambda) * distanceKm;
        final double sunY = Math.cos(obliquity) * (Math.sin(lambda) * distanceKm);
        final double sunZ = Math.sin(obliquity) * (Math.sin(lambda) * distanceKm);
        final Vector sun = new Vector(distanceKm, sunX, sunY, sunZ);
        // Angular radii seen from position: Earth 6378.137 km, Sun 696000 km. Needs position.w
        // set by normalize beforehand. A length under 6378.137 makes asin NaN.
        final double earthAngle = Math.asin(6378.137 / position.w);
        final double sunAngle = Math.asin(696000.0 / Vector.subtract(sun, position).w);
        // Non-negative only when the Sun's disc lies wholly inside Earth's. Stored in eclipseAngle
        // even when false is returned.
        final double depth = eclipseAngle = earthAngle - sunAngle - Vector.angleBetween(sun, Vector.negate(position));
        // An Earth disc smaller than the Sun's cannot cover it.
        if (earthAngle < sunAngle) {
            return false;
        }
        return depth >= 0.0;
    }

    /**
     * Newton iteration on k[2] for E = g + dk·sin E − dx·cos E. k needs at least nine slots;
     * k[3..8] keep the last pass's products. Stops after eleven passes or a step of 1e-12 or less.
     */
    protected static void solveKepler(double[] k, double dk,
                                      double dx, double g) {
        // k[2] holds the starting guess on entry and the answer on return. Without a step of 1e-12
        // or less it still returns after the eleventh pass, keeping the last update and giving no
        // sign of failure.
        for(int i = 0; i <= 10; i++) {
            k[7] = Math.sin(k[2]);
            k[8] = Math.cos(k[2]);
            k[3] = dk * k[7];
            k[4] = dx * k[8];
            k[5] = dk * k[8];
            k[6] = dx * k[7];

            final double step = k[2];
            // p2 is the residual's derivative. Example: with dk = dx = 0, p2 is 1 and p1 is g − E,
            // so the first pass jumps to E = g and the second returns.
            final double p2 = 1 - k[5] - k[6];
            final double p1  = g - k[4] + k[3] - step;
            final double divide = p1 / p2;
            final double add = divide + step;

            if(Math.abs(add - step) <= 1e-12){
                return;
            }
            k[2] = add;

        }
    }
    /**
     * Julian date of day zero of year y, so adding a day-of-year lands on that day. Example: y =
     * 2000 gives 2451543.5.
     */
    protected static double toJulianDay(double y) {
        final double y1 = y - 1;
        final long m = (long) Math.floor(y1 / 100);
        // For y = 2000, m is 19 and the century correction m2 is 2 − 19 + 4 = −13; m3 is
        // floor(1999 · 365.25) = 730134.
        final long m2 = 2L - m + m / 4L;
        final long m3 = (long) Math.floor(y1 * 365.25);
        // Continuing y = 2000: (long)(730134 + 428.4014) is 730562, and adding 1720994.5 and −13
        // gives 2451543.5.
        return (long) (m3 + 428.4014) + 1720994.5 + m2;
    }

    /**
     * Sets w to the vector's length. x, y and z are not rescaled.
     */
    protected static void normalize(Vector q) {
        double x = q.getX();
        double y = q.getY();
        double z = q.getZ();
        q.setW(Math.sqrt(x * x + y * y + z * z));
    }
    /**
     * Maps into [0, 2π). For example, -1 becomes about 5.283.
     */
    protected static double wrapTwoPi(double r) {
        int cycles = (int)(r / (2 * Math.PI));
        r -= cycles * (2 * Math.PI);
        if (r < 0)
            r += 2 * Math.PI;
        return r;
    }

    final static TimeZone UTC = TimeZone.getTimeZone("UTC:UTC");

    /**
     * Result lies in [0, r2). For example, modulo(-30, 360) is 330.
     */
    private static double modulo(double r1, double r2) {
        // The floor quotient is cast to int, so r1 / r2 must stay within int range for the result
        // to land in [0, r2).
        double r = r1 - (int) Math.floor(r1 / r2) * r2;
        return r < 0.0 ? r + r2 : r;
    }

    private static double toRadians(double degrees) {
        return degrees * 0.0174532925199433;
    }

    /**
     * Calendar months are zero-based, so 11 is the last month. That midnight UTC has Julian date
     * 2444238.5.
     */
    @Override
    public final synchronized void setDate(Date date) {
        // If date is null, getTime throws NullPointerException after coordinates has already been
        // replaced.
        coordinates = new Coordinates();
        final long time = date.getTime();
        final Calendar calendar = Calendar.getInstance(UTC);
        calendar.clear();
        calendar.set(1979, 11, 31, 0, 0, 0);
        // calendar.clear() zeroes every field, milliseconds included, so the reference is exactly
        // midnight UTC.
        final double millis = 1.0 * (time - calendar.getTimeInMillis());
        julianDate = 2444238.5 + (millis / 1000.0 / 60.0 / 60.0 / 24.0);
        // Minutes elapsed since the epoch, at 1440 per day.
        final double tsince = 1440 * ((julianDate) - epochOffset);
        // Exactly one hook runs, chosen by the orbit's period; in this class both are empty, so
        // position and velocity keep their previous contents.
        if (this.elements.isDeepSpace())
            updateDeepSpace(tsince);
        else
            updateNearEarth(tsince);
        // Scales by 6378.137, the equatorial radius in km used throughout.
        position.scale(6378.137);
        normalize(position);
        // 106.30228333 equals 6378.137 / 60.
        velocity.scale(106.30228333333332);
        // 6378.137 / 60 turns earth radii per minute into km per second.
        normalize(velocity);
        normalize(velocity);
        // Must follow normalize, because isEclipsed reads position.w as the distance.
        boolean eclipsed = isEclipsed();
        coordinates.setEclipsed(eclipsed);
        coordinates.setEclipseDepth(eclipseAngle);
        coordinates.setTime(date);
    }
    @Override
    public final synchronized OrbitalElements getElements() {
        return elements;
    }
    /**
     * Recomputes on every call and returns the shared Coordinates object. setDate must run first,
     * since it creates that object.
     */
    @Override
    public final synchronized Coordinates getCoordinates() {
        // Uses julianDate from the last setDate, so repeated calls without a new date give the
        // same values.
        computeGeodetic(julianDate);
        return coordinates;
    }

    /**
     * Phase is a − b − c, wrapped into [0, 2π).
     */
    protected final void computeRotation(double pi2t24n, double ds, double pi2t241) {
        // Example: arguments 1.0, 0.5 and 0.2 give 0.3 + 2π, which wrapTwoPi brings to 0.3.
        // coordinates must already exist, which setDate ensures before its update hook runs.
        double r = pi2t24n - ds - pi2t241 + 2 * Math.PI;
        if (r < 0)
            r += 2 * Math.PI;
        r = wrapTwoPi(r);
        coordinates.setPhase(r);
    }

    /**
     * Builds unit vector u from angle t, rotated by lb and then by lo. position becomes p1·u and
     * velocity becomes r1·u + r2·du/dt; velocity's w is not set here.
     */
    protected final void computeVectors(double p1, double t, double lo, double lb, double r1, double r2) {
        // Example: t, lo and lb all 0 give u = (1, 0, 0), position (p1, 0, 0) and velocity (r1,
        // r2, 0); z is sin(lb)·sin(t), so lb alone tilts u out of the x-y plane.
        double sin_lb = Math.sin(t);
        double cos_lb = Math.cos(t);
        double sin_lo = Math.sin(lb);
        double cos_lo = Math.cos(lb);
        double sin_br = Math.sin(lo);
        double cos_br = Math.cos(lo);
        double it2 = (-sin_br * cos_lo);
        double it = (cos_br * cos_lo);
        double x = (cos_br * cos_lb) + it2 *
            sin_lb;
        double y = sin_br * cos_lb + it * sin_lb;
        double z = (sin_lo * sin_lb);
        position.setXYZ(x, y, z);
        position.scale(p1);
        velocity.setX((r1 * x) + r2 * (
            it2 * cos_lb -
                cos_br * sin_lb));
        velocity.setY(r1 * y + r2 * (it * cos_lb - sin_br *
            sin_lb));
        velocity.setZ(r1 * z + r2 * (sin_lo * cos_lb));
    }

    protected void updateDeepSpace(double tsince) {
    }
    protected void updateNearEarth(double tsince) {
    }

    /**
     * SGP4's atmospheric density terms s4 and qoms24 for the perigee height in km. Below a height
     * of 156, d is 20 up to 98 and the height − 78 above that. The defaults equal the d = 78 case,
     * so values stay continuous at 156. Example: height 100 gives d 22 and s4 ≈ 1.00345.
     */
    protected final void computeDensityTerms() {
        s4 = 1.012229;
        qoms24 = 1.880279e-09;
        // perigeeHeight stays 0 until setPerigeeHeight runs, which takes the d = 20 branch.
        if (perigeeHeight < 156) {
            double d = perigeeHeight <= 98 ? 20 : perigeeHeight - 78;
            // Example: height 120 gives d 42, d1 = 78 / 6378.137 ≈ 0.01223, qoms24 ≈ 2.24e-8 and
            // s4 ≈ 1.00659.
            double d1 = (120 - d) / 6378.137;
            qoms24 = Math.pow(d1, 4.0D);
            s4 = d / 6378.137 + 1.0D;
        }
    }
    /**
     * Both getters return 0 until computeDensityTerms has run once.
     */
    protected final double getQoms24() {
        return qoms24;
    }
    protected final double getS4() {
        return s4;
    }
    protected final void setPerigeeHeight(double perigeeHeight) {
        this.perigeeHeight = perigeeHeight;
    }
}
