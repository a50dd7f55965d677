/*
 * Checks the SGP4 and SDP4 propagators, which take a date through setDate and return Coordinates
 * as latitude, longitude and altitude. For the two element sets of the report, the tabulated
 * inertial positions are turned into geodetic coordinates by geodetic and compared at each
 * tabulated time. The resonant cases, which the report lacks, are compared against predict4java's
 * propagator for the same element lines.
 */
package astro;

import static org.junit.Assert.assertEquals;

import com.github.amsacode.predict4java.SatPos;
import com.github.amsacode.predict4java.SatelliteFactory;
import com.github.amsacode.predict4java.TLE;

import org.junit.Test;

import java.util.Date;

public class PropagatorTest {
    // 1979-12-31 00:00 UTC, day 0 of 1980
    private static final long DAY0_1980 = 315446400000L;

    // The test element sets of Spacetrack Report #3 and its tabulated positions (km, true of date)
    // at 0, 360, 720, 1080 and 1440 minutes after the epoch.
    private static final double[][] SGP4_KM = {
            {2328.97048951, -5995.22076416, 1719.97067261}, {2456.10705566, -6071.93853760, 1222.89727783},
            {2567.56195068, -6112.50384522, 713.96397400}, {2663.09078980, -6115.48229980, 196.39640427},
            {2742.55133057, -6079.67144775, -326.38095856}};
    private static final double[][] SDP4_KM = {
            {7473.37066650, 428.95261765, 5828.74786377}, {-3305.22537232, 32410.86328125, -24697.17675781},
            {14271.28759766, 24110.46411133, -4725.76837158}, {-9990.05883789, 22717.35522461, -23616.89062500},
            {9787.86975097, 33753.34667969, -15030.81176758}};

    @Test
    public void nearEarthOrbitMatchesReport() {
        // The arguments follow the element set: name, epoch as yyddd.dddddddd, a drag term,
        // inclination, node, eccentricity, perigee argument, mean anomaly, and mean motion in
        // revolutions per day.
        OrbitalElements tle = new OrbitalElements("88888", 80275.98708465, 0.66816e-4, 72.8435, 115.9689,
                0.0086731, 52.6988, 110.5714, 16.05824518);
        checkReport(new SGP4(tle), tle, SGP4_KM);
    }

    @Test
    public void deepSpaceOrbitMatchesReport() {
        OrbitalElements tle = new OrbitalElements("11801", 80230.29629788, 0.14311e-1, 46.7916, 230.4354,
                0.7318036, 47.4722, 10.4117, 2.28537848);
        checkReport(new SDP4(tle), tle, SDP4_KM);
    }

    private static void checkReport(PositionCalculator orbit, OrbitalElements tle, double[][] km) {
        for (int i = 0; i < km.length; i++) {
            // epoch − 80000 is the day of 1980 counted from DAY0_1980. For epoch 80275.98708465
            // and i = 1, the time is (275.98708465 × 1440 + 360) minutes × 60000 ms after day 0,
            // rounded to a whole millisecond for Date.
            Date date = new Date(DAY0_1980 + Math.round(((tle.getEpoch() - 80000) * 1440 + 360 * i) * 60000));
            orbit.setDate(date);
            Coordinates c = orbit.getCoordinates();
            // The report's positions are not tied to the rotating Earth, so they become latitude
            // and longitude only at this exact Date.
            double[] expected = geodetic(km[i], date);
            assertEquals("latitude at " + 360 * i, expected[0], c.getLatitude(), 1e-5);
            assertEquals("longitude at " + 360 * i, expected[1], c.getLongitude(), 1e-5);
            // The angles must match to 1e-5 rad, about 64 m at the equator (1e-5 × 6378 km);
            // altitude must match to 0.05 km.
            assertEquals("altitude at " + 360 * i, expected[2], c.getAltitude(), 0.05);
        }
    }

    // Latitude and longitude (radians, longitude in [0, 2 pi)) and altitude (km) of an inertial
    // position, on the WGS-84 ellipsoid.
    private static double[] geodetic(double[] r, Date date) {
        // Converts Unix milliseconds to a Julian date: days since 1970, plus 2440587.5, the Julian
        // date of the Unix epoch.
        double jd = date.getTime() / 86400000.0 + 2440587.5;
        // The mean sidereal angle grows linearly with days since Julian date 2451545.0;
        // subtracting it turns the inertial angle of the position into a longitude.
        double gmst = Math.toRadians(280.46061837 + 360.98564736629 * (jd - 2451545.0));
        double lon = Math.atan2(r[1], r[0]) - gmst;
        // Wraps the angle into [0, 2π) with floor, which also handles negative angles: −0.5
        // becomes 2π − 0.5.
        lon -= 2 * Math.PI * Math.floor(lon / (2 * Math.PI));
        double p = Math.hypot(r[0], r[1]), e2 = 0.00669437999, lat = Math.atan2(r[2], p), n = 0;
        // Fixed-point iteration for geodetic latitude. It starts from the geocentric latitude, and
        // in each of ten rounds n is the ellipsoid's prime-vertical radius at the current
        // estimate.
        for (int i = 0; i < 10; i++) {
            n = 6378.137 / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
            lat = Math.atan2(r[2] + e2 * n * Math.sin(lat), p);
        }
        // Altitude is measured along the ellipsoid normal: the horizontal distance divided by
        // cos(lat), minus n.
        return new double[]{lat, lon, p / Math.cos(lat) - n};
    }

    // The resonance terms (one-day and half-day orbits) have no case in the report: checked
    // against a second implementation 20 days after the epoch, where the integrator has run.
    @Test
    public void resonantOrbitsMatchSecondImplementation() {
        // The TLE lines give predict4java the same elements as the OrbitalElements arguments. SDP4
        // is built directly because mean motions near 1 and 2 revolutions per day are deep-space
        // orbits.
        checkResonant(new OrbitalElements("GEO", 24001.5, 0, 0.05, 85, 0.0002, 270, 150, 1.00272), new String[]{"GEO",
                "1 90001U 24001A   24001.50000000  .00000000  00000-0  00000-0 0  9999",
                "2 90001   0.0500  85.0000 0002000 270.0000 150.0000  1.00272000    10"});
        checkResonant(new OrbitalElements("MOLNIYA", 24001.5, 1e-4, 63.4, 120, 0.72, 270, 20, 2.006), new String[]{"MOLNIYA",
                "1 90002U 24001A   24001.50000000  .00000000  00000-0  10000-3 0  9994",
                "2 90002  63.4000 120.0000 7200000 270.0000  20.0000  2.00600000    18"});
    }

    private static void checkResonant(OrbitalElements elements, String[] lines) {
        // 2024-01-21 12:00 UTC
        Date date = new Date(1705838400000L);
        SDP4 orbit = new SDP4(elements);
        orbit.setDate(date);
        Coordinates c = orbit.getCoordinates();
        com.github.amsacode.predict4java.Satellite other = SatelliteFactory.createSatellite(new TLE(lines));
        other.calculateSatelliteVectors(date);
        SatPos expected = other.calculateSatelliteGroundTrack();
        // The tolerances are looser than in the report cases: 1e-3 rad is about 6 km on the
        // ground, and altitude may differ by 10 km.
        assertEquals(lines[0], expected.getLatitude(), c.getLatitude(), 1e-3);
        assertEquals(lines[0], expected.getLongitude(), c.getLongitude(), 1e-3);
        assertEquals(lines[0], expected.getAltitude(), c.getAltitude(), 10);
    }
}
