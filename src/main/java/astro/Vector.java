/*
 * Stores three coordinates plus a scalar w, with static helpers for angle, negation and
 * difference. angleBetween and subtract refresh w through OrbitPropagator.normalize, while scale
 * and the setters leave it as it was.
 */
package astro;

import java.io.Serializable;

/**
 * Holds a 3-vector in x, y, z. The separate scalar w is set to the vector's length by
 * OrbitPropagator.normalize.
 */
final class Vector implements Serializable  {
    /**
     * All four components start at zero, so w is a correct length here.
     */
    Vector() {
        w = x = y = z = 0.0;
    }

    Vector(double w, double x, double y, double z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }


    /**
     * Angle in radians from acos(dot / (|q1||q2|)). Overwrites both w fields; a zero-length vector
     * gives 0/0, so NaN.
     */
    public static final double angleBetween(Vector q1, Vector q2) {
        OrbitPropagator.normalize(q1);
        OrbitPropagator.normalize(q2);
        return Math.acos((q1.x * q2.x + q1.y * q2.y +
            q1.z * q2.z) / (q1.w * q2.w));
    }

    /**
     * Keeps w and negates x, y, z, so the result points the opposite way.
     */
    public static final Vector negate(Vector q) {
        // abs(−1) is 1, so w is copied unchanged, matching a length that negation does not alter.
        double mw = Math.abs(-1d) * q.w;
        return new Vector(mw, -1d * q.x, -1d * q.y, -1d * q.z);
    }

    /**
     * w is the length of the difference, e.g. (4,3,0) minus (1,-1,0) is (3,4,0) with w 5.
     */
    public static final Vector subtract(Vector q1, Vector q2) {
        Vector r = new Vector();
        r.x = q1.x - q2.x;
        r.y = q1.y - q2.y;
        r.z = q1.z - q2.z;
        OrbitPropagator.normalize(r);
        return r;
    }

    public final double getX() {
        return x;
    }
    public final double getY() {
        return y;
    }
    public final double getZ() {
        return z;
    }
    /**
     * Leaves w untouched, so a stored length is stale until normalize runs again.
     */
    public final void scale(double s) {
        x *= s;
        y *= s;
        z *= s;
    }


    /**
     * Sets w directly, without checking it against x, y and z.
     */
    public final void setW(double w) {
        this.w = w;
    }
    public final void setX(double x) {
        this.x = x;
    }
    /**
     * Leaves w as it was, like scale.
     */
    public final void setXYZ(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public final void setY(double y) {
        this.y = y;
    }
    public final void setZ(double z) {
        this.z = z;
    }


    @Override
    public final String toString() {
        return "w: " + w + ", x: " + x + ", y: " + y + ", z: " +
        z;
    }


    /**
     * Package-visible, unlike x, y and z, which are reached through getters and setters.
     */
    double w;
    private double x;
    private double y;
    private double z;
}
