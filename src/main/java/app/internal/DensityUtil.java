/*
 * Converts dp values to pixels using a density that initDensity captures from the context's
 * display metrics. Until initDensity runs, the factor stays 1.
 */
package app.internal;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtil {
    private static float density = 1.0f;

    public static float scale(float f) {
        return f * density;
    }

    public static void initDensity(Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float f) {
        int round = Math.round(density * f);
        // Keeps small nonzero sizes visible. At density 1.0, 0.3dp rounds to 0 but returns 1, and
        // -0.3dp returns -1.
        if (round == 0) {
            if (f > 0.0f) {
                return 1;
            }
            if (f < 0.0f) {
                return -1;
            }
        }
        return round;
    }
}
