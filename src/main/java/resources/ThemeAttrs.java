/*
 * Fixed array of three int resource identifiers, kept in this order.
 */
package resources;

public final class ThemeAttrs {

    public static final int[] THEME_ATTRS = {
        2130903044, 2130903046, 2130903070
    };
}
