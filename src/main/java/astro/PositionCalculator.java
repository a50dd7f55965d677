/*
 * setDate must come first; getCoordinates then reports the position at that date.
 */
package astro;

import java.util.Date;

/**
 * An orbit that can be moved to a date; its position there is read back as Coordinates.
 */
public interface PositionCalculator {
    void setDate(Date date);

    OrbitalElements getElements();

    Coordinates getCoordinates();
}
