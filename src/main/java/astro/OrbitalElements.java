/*
 * Does all unit conversion once, in the constructor; the propagators then read the package-visible
 * fields directly, and isDeepSpace chooses between them from the period 2π / xnodp in minutes.
 */
package astro;

import java.io.Serializable;

/**
 * One satellite's mean elements (a two-line element set). Angles are kept in radians and the mean
 * motion in radians per minute; the mean motion and semi-major axis are also recovered from the
 * element set's Kozai mean motion, as both propagators start from them.
 */
public final class OrbitalElements implements Serializable {
    static final double XKE = 0.0743669161;
    static final double CK2 = 5.413080e-4;

    private final String name;
    private final double epoch;
    final double bstar, xincl, xnodeo, eo, omegao, xmo, xno;
    final double xnodp, aodp;

    /**
     * epoch is yyddd.dddddddd; angles in degrees, mean motion in revolutions per day.
     */
    public OrbitalElements(String name, double epoch, double bstar, double inclination, double ascendingNode,
                           double eccentricity, double perigee, double meanAnomaly, double meanMotion) {
        this.name = name;
        this.epoch = epoch;
        this.bstar = bstar;
        xincl = Math.toRadians(inclination);
        xnodeo = Math.toRadians(ascendingNode);
        eo = eccentricity;
        omegao = Math.toRadians(perigee);
        xmo = Math.toRadians(meanAnomaly);
        // Example: 15.5 revolutions per day gives 15.5 · 2π / 1440 ≈ 0.0676 rad/min.
        xno = meanMotion * 2 * Math.PI / 1440.0;
        // a1 is (XKE / n)^(2/3) from Kepler's third law; del1 and delo then correct it for the CK2
        // term.
        double a1 = Math.pow(XKE / xno, 2.0 / 3.0);
        double cosio = Math.cos(xincl);
        double x3thm1 = 3 * cosio * cosio - 1;
        double betao2 = 1 - eo * eo;
        double betao = Math.sqrt(betao2);
        double del1 = 1.5 * CK2 * x3thm1 / (a1 * a1 * betao * betao2);
        double ao = a1 * (1 - del1 * (1.0 / 3.0 + del1 * (1 + 134.0 / 81.0 * del1)));
        double delo = 1.5 * CK2 * x3thm1 / (ao * ao * betao * betao2);
        // Example: where 3cos²i − 1 is 0, both deltas are 0, so xnodp equals xno and aodp equals
        // a1.
        xnodp = xno / (1 + delo);
        aodp = ao / (1 - delo);
    }

    public double getEpoch() {
        return epoch;
    }

    /**
     * Deep-space orbits, those of 225 minutes or more, take the deep-space propagator.
     */
    public boolean isDeepSpace() {
        // Example: 1.0027 revolutions per day gives roughly 1436 minutes, deep space; 15.5 gives
        // roughly 93 minutes, near earth.
        return 2 * Math.PI / xnodp >= 225.0;
    }

    /**
     * The satellite's name.
     */
    public String getName() {
        return name;
    }
}
