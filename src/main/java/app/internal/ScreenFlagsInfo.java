/*
 * Adds the state of one display to the flags computed by the superclass. It encodes the state as
 * state*2+1 and shifts that left by two bits before adding it.
 */
package app.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

@TargetApi(20)
public class ScreenFlagsInfo extends StorageInfo {
    @Override
    public final int getScreenFlags(Context context) {
        int i = 0;
        try {
            Display[] displays = ((DisplayManager) context.getSystemService("display")).getDisplays();
            if (displays != null && displays.length > 0) {
                Display display = displays[0];
                // Prefers a valid display with id 0 and stops there. Otherwise a later valid
                // display replaces the current pick only when that pick is invalid.
                for (int i2 = 1; i2 < displays.length; i2++) {
                    if (displays[i2].isValid()) {
                        if (displays[i2].getDisplayId() == 0) {
                            display = displays[i2];
                            break;
                        } else if (!display.isValid()) {
                            display = displays[i2];
                        }
                    }
                }
                // The added 1 marks that a display was found. For example, state 2 gives 5, which
                // is added as 20. With no display or on an error, nothing is added.
                i = display.getState() * 2;
                i++;
            }
        } catch (Throwable th) {
            SdkLog.error("Problem getting screenflags", th);
        }
        return super.getScreenFlags(context) + (i << 2);
    }
}
