package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for the ad SDK's click toggles of a banner's parts: margins set on a view, a label
 * shown or hidden. Every caller passes null for the runnables.
 */
public final class LayoutToggler {
    public LayoutToggler(Runnable onToggled) {
    }

    public static void setMargins(View view, int left, int top, int right, int bottom,
            Runnable then) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void show(TextView label) {
        label.setVisibility(View.VISIBLE);
    }

    public static void hide(TextView label) {
        label.setVisibility(View.GONE);
    }
}
