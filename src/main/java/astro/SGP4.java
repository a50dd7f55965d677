/*
 * Builds, once per element set, the coefficients that depend only on the epoch elements, so each
 * updateNearEarth call only evaluates polynomials in tsince. updateNearEarth turns them into mean
 * elements at that time. periodics then adds the periodic terms and hands the results to
 * computeVectors and computeRotation. The simple flag, fixed at construction, decides whether the
 * higher-order drag terms d2 to t5cof take part.
 */
package astro;

/**
 * The near-earth propagator (SGP4 of Spacetrack Report #3) for orbits under 225 minutes. Distances
 * are in earth radii and times in minutes; OrbitPropagator scales the result to km.
 */
public class SGP4 extends OrbitPropagator {
    /**
     * Used only through temp3, which adds to the perigee and node rates.
     */
    static final double CK4 = 0.62098875e-6;
    static final double A3OVK2 = 0.253881e-5 / OrbitalElements.CK2;
    static final double TWO_PI = 2 * Math.PI;

    final OrbitalElements tle;
    /**
     * Shared by updateNearEarth and periodics: x3thm1, x1mth2 and x7thm1 are 3cos²i − 1, 1 − cos²i
     * and 7cos²i − 1 of the epoch inclination.
     */
    final double cosio, sinio, x3thm1, x1mth2, x7thm1, eta, c1, c4, xmdot, omgdot, xnodot;
    final double xnodcf, t2cof, xlcof, aycof, s4, betao, betao2;
    /**
     * When true, updateNearEarth skips the extra terms, and the fields on the next line hold
     * values it never reads.
     */
    private final boolean simple;
    private final double c5, omgcof, xmcof, delmo, sinmo, d2, d3, d4, t3cof, t4cof, t5cof;

    public SGP4(OrbitalElements tle) {
        super(tle);
        this.tle = tle;
        final double aodp = tle.aodp, eo = tle.eo, xnodp = tle.xnodp, ck2 = OrbitalElements.CK2;
        cosio = Math.cos(tle.xincl);
        sinio = Math.sin(tle.xincl);
        final double theta2 = cosio * cosio;
        x3thm1 = 3 * theta2 - 1;
        x1mth2 = 1 - theta2;
        x7thm1 = 7 * theta2 - 1;
        betao2 = 1 - eo * eo;
        betao = Math.sqrt(betao2);
        // Perigees under 220 km take the simpler drag terms; under 156 km the density parameters
        // s4 and qoms24 are adjusted to the perigee height.
        simple = aodp * (1 - eo) < 220 / 6378.137 + 1;
        // Perigee height in km: aodp 1.1 and eo 0.01 give 1.089 earth radii, and (1.089 − 1) ×
        // 6378.137 ≈ 567.7 km; that also leaves simple false, since 1.089 exceeds 1 + 220/6378.137
        // ≈ 1.0345.
        setPerigeeHeight((aodp * (1 - eo) - 1) * 6378.137);
        // Order matters: the height is set first, the density terms are computed from it, and s4
        // and getQoms24 are read only afterwards.
        computeDensityTerms();
        s4 = getS4();
        final double pinvsq = 1 / (aodp * aodp * betao2 * betao2);
        final double tsi = 1 / (aodp - s4);
        eta = aodp * eo * tsi;
        final double etasq = eta * eta, eeta = eo * eta;
        // The absolute value keeps pow(psisq, 3.5) from giving NaN when eta exceeds 1.
        final double psisq = Math.abs(1 - etasq);
        final double coef = getQoms24() * Math.pow(tsi, 4);
        final double coef1 = coef / Math.pow(psisq, 3.5);
        final double c2 = coef1 * xnodp * (aodp * (1 + 1.5 * etasq + eeta * (4 + etasq))
                + 0.75 * ck2 * tsi / psisq * x3thm1 * (8 + 3 * etasq * (8 + etasq)));
        // With bstar 0, c1, omgcof, xmcof, tempe and every coefficient built from c1 are zero, so
        // the orbit has no drag at all.
        c1 = tle.bstar * c2;
        final double c3 = coef * tsi * A3OVK2 * xnodp * sinio / eo;
        c4 = 2 * xnodp * coef1 * aodp * betao2 * (eta * (2 + 0.5 * etasq) + eo * (0.5 + 2 * etasq)
                - 2 * ck2 * tsi / (aodp * psisq) * (-3 * x3thm1 * (1 - 2 * eeta + etasq * (1.5 - 0.5 * eeta))
                + 0.75 * x1mth2 * (2 * etasq - eeta * (1 + etasq)) * Math.cos(2 * tle.omegao)));
        c5 = 2 * coef1 * aodp * betao2 * (1 + 2.75 * (etasq + eeta) + eeta * etasq);
        final double theta4 = theta2 * theta2;
        final double temp1 = 3 * ck2 * pinvsq * xnodp;
        final double temp2 = temp1 * ck2 * pinvsq;
        final double temp3 = 1.25 * CK4 * pinvsq * pinvsq * xnodp;
        xmdot = xnodp + 0.5 * temp1 * betao * x3thm1 + 0.0625 * temp2 * betao * (13 - 78 * theta2 + 137 * theta4);
        omgdot = -0.5 * temp1 * (1 - 5 * theta2) + 0.0625 * temp2 * (7 - 114 * theta2 + 395 * theta4)
                + temp3 * (3 - 36 * theta2 + 49 * theta4);
        final double xhdot1 = -temp1 * cosio;
        xnodot = xhdot1 + (0.5 * temp2 * (4 - 19 * theta2) + 2 * temp3 * (3 - 7 * theta2)) * cosio;
        omgcof = tle.bstar * c3 * Math.cos(tle.omegao);
        xmcof = -2.0 / 3.0 * coef * tle.bstar / eeta;
        xnodcf = 3.5 * betao2 * xhdot1 * c1;
        t2cof = 1.5 * c1;
        xlcof = 0.125 * A3OVK2 * sinio * (3 + 5 * cosio) / (1 + cosio);
        aycof = 0.25 * A3OVK2 * sinio;
        // delmo and sinmo keep the epoch values, so the xmcof and c5 terms in updateNearEarth are
        // exactly zero at tsince 0 and grow from there.
        delmo = Math.pow(1 + eta * Math.cos(tle.xmo), 3);
        sinmo = Math.sin(tle.xmo);
        final double c1sq = c1 * c1;
        // d2 to t5cof serve only the non-simple path.
        d2 = 4 * aodp * tsi * c1sq;
        final double temp = d2 * tsi * c1 / 3;
        d3 = (17 * aodp + s4) * temp;
        d4 = 0.5 * temp * aodp * tsi * (221 * aodp + 31 * s4) * c1;
        t3cof = d2 + 2 * c1sq;
        t4cof = 0.25 * (3 * d3 + c1 * (12 * d2 + 10 * c1sq));
        t5cof = 0.2 * (3 * d4 + 12 * c1 * d3 + 6 * d2 * d2 + 15 * c1sq * (2 * d2 + c1sq));
    }

    @Override
    protected void updateNearEarth(double tsince) {
        final double xmdf = tle.xmo + xmdot * tsince;
        final double omgadf = tle.omegao + omgdot * tsince;
        final double tsq = tsince * tsince;
        final double xnode = tle.xnodeo + xnodot * tsince + xnodcf * tsq;
        double omega = omgadf, xmp = xmdf;
        // For a simple orbit these are the whole drag: c1 1e-6 and t 1440 give tempa 0.99856, so a
        // shrinks by 0.99856² ≈ 0.99712.
        double tempa = 1 - c1 * tsince, tempe = tle.bstar * c4 * tsince, templ = t2cof * tsq;
        if (!simple) {
            // The same temp is added to xmp and taken from omega, so their sum, which enters xl,
            // does not change.
            final double temp = omgcof * tsince + xmcof * (Math.pow(1 + eta * Math.cos(xmdf), 3) - delmo);
            xmp = xmdf + temp;
            omega = omgadf - temp;
            final double tcube = tsq * tsince, tfour = tsince * tcube;
            tempa = tempa - d2 * tsq - d3 * tcube - d4 * tfour;
            tempe = tempe + tle.bstar * c5 * (Math.sin(xmp) - sinmo);
            templ = templ + t3cof * tcube + tfour * (t4cof + tsince * t5cof);
        }
        final double a = tle.aodp * tempa * tempa;
        final double xl = xmp + omega + xnode + tle.xnodp * templ;
        // Eccentricity loses tempe, inclination stays at its epoch value, and omgadf, the perigee
        // without the drag shift, goes on to the rotation.
        periodics(a, tle.eo - tempe, omega, xl, xnode, tle.xincl, omgadf);
    }

    /**
     * Adds the long- and short-period terms to the mean elements, solves Kepler's equation and
     * sets the position and velocity.
     */
    final void periodics(double a, double e, double omega, double xl, double xnode, double xinc, double omgadf) {
        final double ck2 = OrbitalElements.CK2;
        final double beta = Math.sqrt(1 - e * e);
        final double xn = OrbitalElements.XKE / Math.pow(a, 1.5);
        // long period periodics
        final double axn = e * Math.cos(omega);
        // temp is 1/(a(1 − e²)), which scales both long-period terms.
        double temp = 1 / (a * beta * beta);
        final double xlt = xl + temp * xlcof * axn;
        final double ayn = e * Math.sin(omega) + temp * aycof;
        // Kepler's equation for E + omega, starting from the mean longitude less the node
        final double[] k = new double[9];
        // The wrapped value is passed in and also stored in k[2]; solveKepler's results come back
        // in fixed slots of k, so the indices read below must match solveKepler.
        final double capu = wrapTwoPi(xlt - xnode);
        k[2] = capu;
        solveKepler(k, axn, ayn, capu);
        final double sinepw = k[7], cosepw = k[8];
        final double ecose = k[5] + k[6], esine = k[3] - k[4];
        // short period preliminary quantities
        final double elsq = axn * axn + ayn * ayn;
        temp = 1 - elsq;
        final double pl = a * temp;
        // r = a(1 − e cos E); rdot and rfdot are the radial and transverse rates, in earth radii
        // and minutes.
        final double r = a * (1 - ecose);
        double temp1 = 1 / r;
        final double rdot = OrbitalElements.XKE * Math.sqrt(a) * esine * temp1;
        final double rfdot = OrbitalElements.XKE * Math.sqrt(pl) * temp1;
        double temp2 = a * temp1;
        final double betal = Math.sqrt(temp);
        final double temp3 = 1 / (1 + betal);
        final double cosu = temp2 * (cosepw - axn + ayn * esine * temp3);
        final double sinu = temp2 * (sinepw - ayn - axn * esine * temp3);
        // atan2 keeps u in the right quadrant; sin2u and cos2u come from double-angle identities,
        // without more trig calls.
        final double u = Math.atan2(sinu, cosu);
        final double sin2u = 2 * sinu * cosu;
        final double cos2u = 2 * cosu * cosu - 1;
        temp1 = ck2 / pl;
        temp2 = temp1 / pl;
        // short periodics
        final double rk = r * (1 - 1.5 * temp2 * betal * x3thm1) + 0.5 * temp1 * x1mth2 * cos2u;
        final double uk = u - 0.25 * temp2 * x7thm1 * sin2u;
        final double xnodek = xnode + 1.5 * temp2 * cosio * sin2u;
        final double xinck = xinc + 1.5 * temp2 * cosio * sinio * cos2u;
        final double rdotk = rdot - xn * temp1 * x1mth2 * sin2u;
        final double rfdotk = rfdot + xn * temp1 * (x1mth2 * cos2u + 1.5 * x3thm1);
        // computeVectors gets the corrected values, while computeRotation gets xlt and the
        // uncorrected node.
        computeVectors(rk, uk, xnodek, xinck, rdotk, rfdotk);
        computeRotation(xlt, xnode, omgadf);
    }
}
