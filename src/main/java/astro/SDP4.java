/*
 * The constructor folds the sun's and moon's secular rates into sse…ssh, keeps each body's
 * periodic amplitudes and picks a resonance case; updateDeepSpace applies those rates, steps the
 * resonance integrator through dots and adds the periodic terms before calling periodics. terms
 * writes into the se…txh3 scratch fields, so each result must be copied out before the next call.
 * atime, xli and xni are the only fields here that change after construction; when updateDeepSpace
 * runs from setDate, the instance lock guards them.
 */
package astro;

/**
 * The deep-space propagator (SDP4 of Spacetrack Report #3) for orbits of 225 minutes or more: the
 * near-earth terms plus the secular and periodic effects of the sun and moon, and the resonance of
 * 12-hour and one-day orbits with the earth's gravity field, integrated in 720-minute steps.
 */
public class SDP4 extends SGP4 {
    private static final double ZNS = 1.19459e-5, C1SS = 2.9864797e-6, ZES = 0.01675;
    private static final double ZNL = 1.5835218e-4, C1L = 4.7968065e-7, ZEL = 0.05490;
    private static final double ZCOSIS = 0.91744867, ZSINIS = 0.39785416, ZSINGS = -0.98088458, ZCOSGS = 0.1945905;
    private static final double Q22 = 1.7891679e-6, Q31 = 2.1460748e-6, Q33 = 2.2123015e-7;
    private static final double G22 = 5.7686396, G32 = 0.95240898, G44 = 1.8014998, G52 = 1.0508330, G54 = 4.4108898;
    private static final double ROOT22 = 1.7891679e-6, ROOT32 = 3.7393792e-7, ROOT44 = 7.3636953e-9;
    private static final double ROOT52 = 1.1428639e-7, ROOT54 = 2.1765803e-9, THDT = 4.3752691e-3;
    private static final double STEP = 720;

    /**
     * thgr is an angle at the epoch, wrapped into [0, 2π), that updateDeepSpace advances by THDT
     * per minute; zmos and zmol are the starting zm values of the sun and moon.
     */
    private final double thgr, zmos, zmol;
    // secular rates and periodic coefficients of the sun (first row) and moon (second row)
    private final double sse, ssi, ssl, ssg, ssh;
    private final double se2, se3, si2, si3, sl2, sl3, sl4, sgh2, sgh3, sgh4, sh2, sh3;
    private final double ee2, e3, xi2, xi3, xl2, xl3, xl4, xgh2, xgh3, xgh4, xh2, xh3;
    // resonance: 0 none, 1 half-day, 2 one-day
    private final int resonance;
    /**
     * d2201…d5433 are set only for resonance 1 and del1–del3 only for resonance 2; the rest stay
     * 0.
     */
    private double d2201, d2211, d3210, d3222, d4410, d4422, d5220, d5232, d5421, d5433;
    private double del1, del2, del3, xfact, xlamo;
    // the integrator's state, kept between calls
    private double atime, xli, xni;

    // One term set of the sun or moon, as DPINIT's common block computes it.
    private double se, si, sl, sgh, sh, tee2, te3, txi2, txi3, txl2, txl3, txl4, txgh2, txgh3, txgh4, txh2, txh3;

    public SDP4(OrbitalElements tle) {
        super(tle);
        final double epoch = tle.getEpoch() * 0.001, year = Math.floor(epoch);
        // ds50 counts days from Julian date 2433281.5 to the epoch, decoding the epoch as
        // OrbitPropagator's constructor does.
        final double ds50 = toJulianDay(year + (year < 57 ? 2000 : 1900)) + (epoch - year) * 1000.0 - 2433281.5;
        thgr = wrapTwoPi(1.72944494 + 6.3003880987 * ds50);
        final double eq = tle.eo, eqsq = eq * eq, xnq = tle.xnodp, aqnv = 1 / tle.aodp;
        final double sinq = Math.sin(tle.xnodeo), cosq = Math.cos(tle.xnodeo);
        final double sinomo = Math.sin(tle.omegao), cosomo = Math.cos(tle.omegao);
        // the moon's orbit at the epoch
        final double day = ds50 + 18261.5;
        final double xnodce = 4.5236020 - 9.2422029e-4 * day;
        final double stem = Math.sin(xnodce), ctem = Math.cos(xnodce);
        final double zcosil = 0.91375164 - 0.03568096 * ctem;
        final double zsinil = Math.sqrt(1 - zcosil * zcosil);
        // zcosil lies between about 0.878 and 0.949, so zsinil stays between about 0.31 and 0.48
        // and this division never meets zero.
        final double zsinhl = 0.089683511 * stem / zsinil;
        final double zcoshl = Math.sqrt(1 - zsinhl * zsinhl);
        final double c = 4.7199672 + 0.22997150 * day;
        final double gam = 5.8351514 + 0.0019443680 * day;
        zmol = wrapTwoPi(c - gam);
        final double zx = gam + Math.atan2(0.39785416 * stem / zsinil, zcoshl * ctem + 0.91744867 * zsinhl * stem) - xnodce;
        zmos = wrapTwoPi(6.2565837 + 0.017201977 * day);

        // Sun first; its results are copied out of the scratch fields before the moon's call
        // overwrites them.
        terms(ZCOSGS, ZSINGS, ZCOSIS, ZSINIS, cosq, sinq, C1SS, ZNS, ZES, eqsq, xnq, cosomo, sinomo);
        // These locals shadow the fields of the same names and hold the sun's share alone; the
        // fields receive sun plus moon below. A sinio of 0 makes these divisions infinite or NaN.
        double ssl = sl, ssg = sgh - cosio / sinio * sh, ssh = sh / sinio, sse = se, ssi = si;
        se2 = tee2; se3 = te3; si2 = txi2; si3 = txi3; sl2 = txl2; sl3 = txl3; sl4 = txl4;
        sgh2 = txgh2; sgh3 = txgh3; sgh4 = txgh4; sh2 = txh2; sh3 = txh3;
        // For the moon, zcosh and zsinh are cos(q − h) and sin(q − h) by the angle-difference
        // identities, where q is the satellite's node and h the angle whose sine is zsinhl and
        // cosine zcoshl.
        terms(Math.cos(zx), Math.sin(zx), zcosil, zsinil, zcoshl * cosq + zsinhl * sinq, sinq * zcoshl - cosq * zsinhl,
                C1L, ZNL, ZEL, eqsq, xnq, cosomo, sinomo);
        this.sse = sse + se;
        this.ssi = ssi + si;
        this.ssl = ssl + sl;
        this.ssg = ssg + sgh - cosio / sinio * sh;
        this.ssh = ssh + sh / sinio;
        ee2 = tee2; e3 = te3; xi2 = txi2; xi3 = txi3; xl2 = txl2; xl3 = txl3; xl4 = txl4;
        xgh2 = txgh2; xgh3 = txgh3; xgh4 = txgh4; xh2 = txh2; xh3 = txh3;

        final double cosq2 = cosio * cosio;
        double bfact;
        // xnq is in rad/min: the first band covers periods from 1200 to 1800 minutes, the second
        // about 680 to 761 minutes with eccentricity at least 0.5. Example: a 1436-minute orbit
        // has xnq ≈ 0.004375 and takes the first branch.
        if (xnq < 0.0052359877 && xnq > 0.0034906585) {
            // synchronous (one-day) resonance
            resonance = 2;
            final double g200 = 1 + eqsq * (-2.5 + 0.8125 * eqsq);
            final double g310 = 1 + 2 * eqsq;
            final double g300 = 1 + eqsq * (-6 + 6.60937 * eqsq);
            final double f220 = 0.75 * (1 + cosio) * (1 + cosio);
            final double f311 = 0.9375 * sinio * sinio * (1 + 3 * cosio) - 0.75 * (1 + cosio);
            final double f330 = 1.875 * Math.pow(1 + cosio, 3);
            // del1 starts as the shared factor 3n²/a², which del2 and del3 reuse before del1 is
            // overwritten with its own term, so these four lines must keep their order.
            del1 = 3 * xnq * xnq * aqnv * aqnv;
            del2 = 2 * del1 * f220 * g200 * Q22;
            del3 = 3 * del1 * f330 * g300 * Q33 * aqnv;
            del1 = del1 * f311 * g310 * Q31 * aqnv;
            // updateDeepSpace restarts xli from xlamo, and bfact is the rate of the same angle:
            // each angle's secular rate plus its sun-moon share, with THDT for thgr.
            xlamo = tle.xmo + tle.xnodeo + tle.omegao - thgr;
            bfact = xmdot + omgdot + xnodot - THDT + this.ssl + this.ssg + this.ssh;
        } else if (xnq >= 8.26e-3 && xnq <= 9.24e-3 && eq >= 0.5) {
            // half-day resonance
            resonance = 1;
            final double eoc = eq * eqsq;
            final double g201 = -0.306 - (eq - 0.64) * 0.440;
            double g211, g310, g322, g410, g422, g520, g533, g521, g532;
            if (eq <= 0.65) {
                g211 = 3.616 - 13.247 * eq + 16.290 * eqsq;
                g310 = -19.302 + 117.390 * eq - 228.419 * eqsq + 156.591 * eoc;
                g322 = -18.9068 + 109.7927 * eq - 214.6334 * eqsq + 146.5816 * eoc;
                g410 = -41.122 + 242.694 * eq - 471.094 * eqsq + 313.953 * eoc;
                g422 = -146.407 + 841.880 * eq - 1629.014 * eqsq + 1083.435 * eoc;
                g520 = -532.114 + 3017.977 * eq - 5740 * eqsq + 3708.276 * eoc;
            } else {
                g211 = -72.099 + 331.819 * eq - 508.738 * eqsq + 266.724 * eoc;
                g310 = -346.844 + 1582.851 * eq - 2415.925 * eqsq + 1246.113 * eoc;
                g322 = -342.585 + 1554.908 * eq - 2366.899 * eqsq + 1215.972 * eoc;
                g410 = -1052.797 + 4758.686 * eq - 7193.992 * eqsq + 3651.957 * eoc;
                g422 = -3581.69 + 16178.11 * eq - 24462.77 * eqsq + 12422.52 * eoc;
                g520 = eq > 0.715 ? -5149.66 + 29936.92 * eq - 54087.36 * eqsq + 31324.56 * eoc
                        : 1464.74 - 4664.75 * eq + 3763.64 * eqsq;
            }
            if (eq < 0.7) {
                g533 = -919.2277 + 4988.61 * eq - 9064.77 * eqsq + 5542.21 * eoc;
                g521 = -822.71072 + 4568.6173 * eq - 8491.4146 * eqsq + 5337.524 * eoc;
                g532 = -853.666 + 4690.25 * eq - 8624.77 * eqsq + 5341.4 * eoc;
            } else {
                g533 = -37995.78 + 161616.52 * eq - 229838.2 * eqsq + 109377.94 * eoc;
                g521 = -51752.104 + 218913.95 * eq - 309468.16 * eqsq + 146349.42 * eoc;
                g532 = -40023.88 + 170470.89 * eq - 242699.48 * eqsq + 115605.82 * eoc;
            }
            final double sini2 = sinio * sinio;
            final double f220 = 0.75 * (1 + 2 * cosio + cosq2);
            final double f221 = 1.5 * sini2;
            final double f321 = 1.875 * sinio * (1 - 2 * cosio - 3 * cosq2);
            final double f322 = -1.875 * sinio * (1 + 2 * cosio - 3 * cosq2);
            final double f441 = 35 * sini2 * f220;
            final double f442 = 39.3750 * sini2 * sini2;
            final double f522 = 9.84375 * sinio * (sini2 * (1 - 2 * cosio - 5 * cosq2)
                    + 0.33333333 * (-2 + 4 * cosio + 6 * cosq2));
            final double f523 = sinio * (4.92187512 * sini2 * (-2 - 4 * cosio + 10 * cosq2)
                    + 6.56250012 * (1 + 2 * cosio - 3 * cosq2));
            final double f542 = 29.53125 * sinio * (2 - 8 * cosio + cosq2 * (-12 + 8 * cosio + 10 * cosq2));
            final double f543 = 29.53125 * sinio * (-2 - 8 * cosio + cosq2 * (12 + 8 * cosio - 10 * cosq2));
            // temp1 gains one more factor aqnv before each group, so the 22, 32, 44 and 52/54
            // terms scale as 3n² times a^-2, a^-3, a^-4 and a^-5.
            double temp1 = 3 * xnq * xnq * aqnv * aqnv;
            double temp = temp1 * ROOT22;
            d2201 = temp * f220 * g201;
            d2211 = temp * f221 * g211;
            temp1 = temp1 * aqnv;
            temp = temp1 * ROOT32;
            d3210 = temp * f321 * g310;
            d3222 = temp * f322 * g322;
            temp1 = temp1 * aqnv;
            temp = 2 * temp1 * ROOT44;
            d4410 = temp * f441 * g410;
            d4422 = temp * f442 * g422;
            temp1 = temp1 * aqnv;
            temp = temp1 * ROOT52;
            d5220 = temp * f522 * g520;
            d5232 = temp * f523 * g532;
            temp = 2 * temp1 * ROOT54;
            d5421 = temp * f542 * g521;
            d5433 = temp * f543 * g533;
            // This angle counts node and thgr twice instead of adding the perigee argument, and
            // bfact is its matching rate.
            xlamo = tle.xmo + tle.xnodeo + tle.xnodeo - thgr - thgr;
            bfact = xmdot + xnodot + xnodot - THDT - THDT + this.ssl + this.ssh + this.ssh;
        } else {
            resonance = 0;
            bfact = 0;
        }
        // dots uses xldot = xni + xfact = xni + bfact − xnq, which equals bfact at the start, when
        // xni is xnq.
        xfact = bfact - xnq;
        xli = xlamo;
        xni = xnq;
    }

    /**
     * The secular rates and periodic coefficients of one perturbing body (sun or moon), given its
     * orbit's orientation (argument of perigee, inclination, node) relative to the satellite's.
     */
    private void terms(double zcosg, double zsing, double zcosi, double zsini, double zcosh, double zsinh,
                       double cc, double zn, double ze, double eqsq, double xnq, double cosomo, double sinomo) {
        final double a1 = zcosg * zcosh + zsing * zcosi * zsinh;
        final double a3 = -zsing * zcosh + zcosg * zcosi * zsinh;
        final double a7 = -zcosg * zsinh + zsing * zcosi * zcosh;
        final double a8 = zsing * zsini;
        final double a9 = zsing * zsinh + zcosg * zcosi * zcosh;
        final double a10 = zcosg * zsini;
        // a2, a4, a5 and a6 rotate a7…a10 by the angle whose cosine and sine are cosio and sinio;
        // x1…x8 then rotate by the perigee argument in the same way.
        final double a2 = cosio * a7 + sinio * a8;
        final double a4 = cosio * a9 + sinio * a10;
        final double a5 = -sinio * a7 + cosio * a8;
        final double a6 = -sinio * a9 + cosio * a10;
        final double x1 = a1 * cosomo + a2 * sinomo;
        final double x2 = a3 * cosomo + a4 * sinomo;
        final double x3 = -a1 * sinomo + a2 * cosomo;
        final double x4 = -a3 * sinomo + a4 * cosomo;
        final double x5 = a5 * sinomo;
        final double x6 = a6 * sinomo;
        final double x7 = a5 * cosomo;
        final double x8 = a6 * cosomo;
        final double z31 = 12 * x1 * x1 - 3 * x3 * x3;
        final double z32 = 24 * x1 * x2 - 6 * x3 * x4;
        final double z33 = 12 * x2 * x2 - 3 * x4 * x4;
        double z1 = 3 * (a1 * a1 + a2 * a2) + z31 * eqsq;
        double z2 = 6 * (a1 * a3 + a2 * a4) + z32 * eqsq;
        double z3 = 3 * (a3 * a3 + a4 * a4) + z33 * eqsq;
        final double z11 = -6 * a1 * a5 + eqsq * (-24 * x1 * x7 - 6 * x3 * x5);
        final double z12 = -6 * (a1 * a6 + a3 * a5) + eqsq * (-24 * (x2 * x7 + x1 * x8) - 6 * (x3 * x6 + x4 * x5));
        final double z13 = -6 * a3 * a6 + eqsq * (-24 * x2 * x8 - 6 * x4 * x6);
        final double z21 = 6 * a2 * a5 + eqsq * (24 * x1 * x5 - 6 * x3 * x7);
        final double z22 = 6 * (a4 * a5 + a2 * a6) + eqsq * (24 * (x2 * x5 + x1 * x6) - 6 * (x4 * x7 + x3 * x8));
        final double z23 = 6 * a4 * a6 + eqsq * (24 * x2 * x6 - 6 * x4 * x8);
        // Each z is doubled and gains betao2 times its z3x partner; z1 and z3 then feed sl, and
        // z31 and z33 feed sgh.
        z1 = z1 + z1 + betao2 * z31;
        z2 = z2 + z2 + betao2 * z32;
        z3 = z3 + z3 + betao2 * z33;
        // s3 is cc / xnq, so every rate below shrinks as the mean motion grows; s2, s4 and s1
        // rescale it by betao and the eccentricity.
        final double s3 = cc / xnq;
        final double s2 = -0.5 * s3 / betao;
        final double s4 = s3 * betao;
        final double s1 = -15 * tle.eo * s4;
        final double s5 = x1 * x3 + x2 * x4;
        final double s6 = x2 * x3 + x1 * x4;
        final double s7 = x2 * x4 - x1 * x3;
        se = s1 * zn * s5;
        si = s2 * zn * (z11 + z13);
        sl = -zn * s3 * (z1 + z3 - 14 - 6 * eqsq);
        sgh = s4 * zn * (z31 + z33 - 6);
        // Below 5.2359877e-2 rad, that is 3°, the node term sh is forced to 0.
        sh = tle.xincl < 5.2359877e-2 ? 0 : -zn * s2 * (z21 + z23);
        tee2 = 2 * s1 * s6;
        te3 = 2 * s1 * s7;
        txi2 = 2 * s2 * z12;
        txi3 = 2 * s2 * (z13 - z11);
        txl2 = -2 * s3 * z2;
        txl3 = -2 * s3 * (z3 - z1);
        txl4 = -2 * s3 * (-21 - 9 * eqsq) * ze;
        txgh2 = 2 * s4 * z32;
        txgh3 = 2 * s4 * (z33 - z31);
        txgh4 = -18 * s4 * ze;
        txh2 = -2 * s2 * z22;
        txh3 = -2 * s2 * (z23 - z21);
    }

    @Override
    protected void updateDeepSpace(double tsince) {
        double xll = tle.xmo + xmdot * tsince;
        double omgasm = tle.omegao + omgdot * tsince;
        final double tsq = tsince * tsince;
        double xnodes = tle.xnodeo + xnodot * tsince + xnodcf * tsq;
        final double tempa = 1 - c1 * tsince;
        final double tempe = tle.bstar * c4 * tsince;
        final double templ = t2cof * tsq;
        // deep-space secular effects
        xll += ssl * tsince;
        omgasm += ssg * tsince;
        xnodes += ssh * tsince;
        double em = tle.eo + sse * tsince;
        double xinc = tle.xincl + ssi * tsince;
        // A negative inclination is made positive by turning the node by π and the perigee
        // argument by −π, which describes the same orbit plane.
        if (xinc < 0) {
            xinc = -xinc;
            xnodes += Math.PI;
            omgasm -= Math.PI;
        }
        double xn = tle.xnodp;
        if (resonance != 0) {
            // Restart from the epoch when the integrator stands on the other side of it or
            // further out than tsince; then step towards tsince.
            if (atime == 0 || (tsince >= 0) != (atime >= 0) || Math.abs(tsince) < Math.abs(atime)) {
                // Example: after a call at tsince 2000 leaves atime at 1440, a call at 3000
                // carries on from 1440, while one at 1000 or −500 restarts from 0.
                atime = 0;
                xni = tle.xnodp;
                xli = xlamo;
            }
            // Because each step is exactly ±STEP, carrying on from a previous atime performs the
            // same arithmetic as starting over. Example: tsince 2000 from 0 stops at atime 1440
            // with a 560-minute remainder.
            final double delt = tsince > 0 ? STEP : -STEP;
            double[] dots = dots();
            while (Math.abs(tsince - atime) >= STEP) {
                // Second-order Taylor steps: xli uses its rate xldot and that rate's change xndot,
                // xni uses xndot and xnddt·xldot; dots is then recomputed at the new xli and
                // atime.
                xli += dots[0] * delt + dots[1] * STEP * STEP / 2;
                xni += dots[1] * delt + dots[2] * STEP * STEP / 2;
                atime += delt;
                dots = dots();
            }
            // ft is smaller than STEP in size and never has the opposite sign of tsince; xn and xl
            // are carried across it without changing the stored state.
            final double ft = tsince - atime;
            xn = xni + dots[1] * ft + dots[2] * ft * ft * 0.5;
            final double xl = xli + dots[0] * ft + dots[1] * ft * ft * 0.5;
            // temp is thgr advanced to tsince minus the node; subtracting the perigee argument in
            // the one-day case, or adding temp twice in the half-day case, undoes what each xlamo
            // added, leaving xll as a mean anomaly.
            final double temp = -xnodes + thgr + tsince * THDT;
            xll = resonance == 2 ? xl - omgasm + temp : xl + temp + temp;
        }
        final double a = Math.pow(OrbitalElements.XKE / xn, 2.0 / 3.0) * tempa * tempa;
        double e = em - tempe;
        double xmam = xll + tle.xnodp * templ;
        // lunar-solar periodics
        final double sinis = Math.sin(xinc), cosis = Math.cos(xinc);
        // Sun periodics: zm advances from zmos at ZNS per minute, zf adds 2·ZES·sin(zm), and f2,
        // f3 and sinzf weight the sun's amplitudes.
        double zm = zmos + ZNS * tsince;
        double zf = zm + 2 * ZES * Math.sin(zm);
        double sinzf = Math.sin(zf);
        double f2 = 0.5 * sinzf * sinzf - 0.25;
        double f3 = -0.5 * sinzf * Math.cos(zf);
        final double ses = se2 * f2 + se3 * f3, sis = si2 * f2 + si3 * f3, sls = sl2 * f2 + sl3 * f3 + sl4 * sinzf;
        final double sghs = sgh2 * f2 + sgh3 * f3 + sgh4 * sinzf, shs = sh2 * f2 + sh3 * f3;
        // The moon reuses zm, zf, sinzf, f2 and f3, so the sun's sums must be formed before these
        // lines overwrite them.
        zm = zmol + ZNL * tsince;
        zf = zm + 2 * ZEL * Math.sin(zm);
        sinzf = Math.sin(zf);
        f2 = 0.5 * sinzf * sinzf - 0.25;
        f3 = -0.5 * sinzf * Math.cos(zf);
        final double pe = ses + ee2 * f2 + e3 * f3;
        final double pinc = sis + xi2 * f2 + xi3 * f3;
        final double pl = sls + xl2 * f2 + xl3 * f3 + xl4 * sinzf;
        double pgh = sghs + xgh2 * f2 + xgh3 * f3 + xgh4 * sinzf;
        double ph = shs + xh2 * f2 + xh3 * f3;
        xinc += pinc;
        e += pe;
        // The branch is chosen by the epoch inclination tle.xincl, not the perturbed xinc; 0.2 rad
        // is about 11.46°.
        if (tle.xincl >= 0.2) {
            ph = ph / sinio;
            pgh = pgh - cosio * ph;
            omgasm += pgh;
            xnodes += ph;
            xmam += pl;
        } else {
            // Lyddane's form for low inclinations
            final double sinok = Math.sin(xnodes), cosok = Math.cos(xnodes);
            final double alfdp = sinis * sinok + ph * cosok + pinc * cosis * sinok;
            final double betdp = sinis * cosok - ph * sinok + pinc * cosis * cosok;
            final double xls = xmam + omgasm + cosis * xnodes + pl + pgh - pinc * xnodes * sinis;
            // The node is rebuilt by atan2 from the perturbed components and wrapped into [0, 2π);
            // omgasm then takes whatever value keeps xls consistent with the new node and mean
            // anomaly.
            xnodes = wrapTwoPi(Math.atan2(alfdp, betdp));
            xmam += pl;
            omgasm = xls - xmam - Math.cos(xinc) * xnodes;
        }
        periodics(a, e, omgasm, xmam + omgasm + xnodes, xnodes, xinc, omgasm);
    }

    /**
     * The resonance rates at the integrator's state: d(xli)/dt, d(xni)/dt and its derivative.
     */
    private double[] dots() {
        // Called only when resonance is 1 or 2. For 2, the terms use xli, 2·xli and 3·xli with
        // fixed phase offsets, and xnddt is their derivative with respect to xli.
        double xndot, xnddt;
        if (resonance == 2) {
            xndot = del1 * Math.sin(xli - 0.13130908) + del2 * Math.sin(2 * (xli - 2.8843198))
                    + del3 * Math.sin(3 * (xli - 0.37448087));
            xnddt = del1 * Math.cos(xli - 0.13130908) + 2 * del2 * Math.cos(2 * (xli - 2.8843198))
                    + 3 * del3 * Math.cos(3 * (xli - 0.37448087));
        } else {
            // xomi is the perigee argument at atime, not tsince, so the final partial step uses
            // rates taken at the last grid point.
            final double xomi = tle.omegao + omgdot * atime, x2omi = xomi + xomi, x2li = xli + xli;
            xndot = d2201 * Math.sin(x2omi + xli - G22) + d2211 * Math.sin(xli - G22)
                    + d3210 * Math.sin(xomi + xli - G32) + d3222 * Math.sin(-xomi + xli - G32)
                    + d4410 * Math.sin(x2omi + x2li - G44) + d4422 * Math.sin(x2li - G44)
                    + d5220 * Math.sin(xomi + xli - G52) + d5232 * Math.sin(-xomi + xli - G52)
                    + d5421 * Math.sin(xomi + x2li - G54) + d5433 * Math.sin(-xomi + x2li - G54);
            xnddt = d2201 * Math.cos(x2omi + xli - G22) + d2211 * Math.cos(xli - G22)
                    + d3210 * Math.cos(xomi + xli - G32) + d3222 * Math.cos(-xomi + xli - G32)
                    + d5220 * Math.cos(xomi + xli - G52) + d5232 * Math.cos(-xomi + xli - G52)
                    + 2 * (d4410 * Math.cos(x2omi + x2li - G44) + d4422 * Math.cos(x2li - G44)
                    + d5421 * Math.cos(xomi + x2li - G54) + d5433 * Math.cos(-xomi + x2li - G54));
        }
        // Multiplying xnddt by xldot turns a derivative with respect to xli into a time rate by
        // the chain rule.
        final double xldot = xni + xfact;
        return new double[]{xldot, xndot, xnddt * xldot};
    }
}
