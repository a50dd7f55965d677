package graphics;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Stands in for the ad SDK's pressed-state backgrounds: the drawable, darkened while pressed.
 */
public final class StateDrawableFactory {
    private StateDrawableFactory() {
    }

    public static StateListDrawable createStateList(Drawable drawable) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed},
                new LayerDrawable(new Drawable[] {drawable, new ColorDrawable(0x40000000)}));
        states.addState(new int[0], drawable);
        return states;
    }
}
