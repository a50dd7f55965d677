/*
 * Single-method callback, so a lambda can implement it.
 */
package globe;

/**
 * Receives the colour chosen in the colour picker.
 */
public interface ColorCallback {
    void onColorSelected(int color);
}
