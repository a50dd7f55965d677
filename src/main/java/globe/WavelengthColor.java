/*
 * Maps a value from 0 to 1 onto wavelengths from 380 to 645 nm and builds an RGB colour with
 * linear ramps per band.
 */
package globe;

import android.graphics.Color;

public final class WavelengthColor {
	public float blue = 0.0f;
	public float green = 0.0f;
	public int rgb;
	public float red = 0.0f;
	
	public WavelengthColor(float position, float range) {
		// Rounding to whole nanometres keeps every value inside one band; 0.5 gives 513 nm, so
		// green is 1, red is 3/70 and rgb is (10, 255, 0).
		final float nm = (float) (Math.round(position * 265.0 + 380.0));
		
		if (nm >= 380.0 && nm <= 439.0) {
			red = -(nm - 440.0f) / 60.0f;
			blue = 1.0f;
		} else if (nm >= 440.0 && nm <= 489.0) {
			green = (nm - 440.0f) / 50.0f;
			blue = 1.0f;
		} else if (nm >= 490.0 && nm <= 509.0) {
			green = 1.0f;
			blue = -(nm - 510.0f) / 20.0f;
		} else if (nm >= 510.0 && nm <= 579.0) {
			green = 1.0f;
			red = (nm - 510.0f) / 70.0f;
		} else if (nm >= 580.0 && nm <= 644.0) {
			red = 1.0f;
			green = -(nm - 645.0f) / 65.0f;
		} else if (nm >= 645.0) {
			red = 1.0f;
			green = 0.0f;
		}
		
		rgb = Color.rgb ((int) (red * 255.0f), (int) (green * 255.0f), (int) (blue * 255.0f));
	}
}
