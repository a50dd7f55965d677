package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for the ad SDK's click toggles of a banner's parts: margins set on a view, a label
 * shown or hidden. The runnable given, if any, runs after the change.
 */
public final class LayoutToggler {
    final Runnable onToggled;

    public LayoutToggler(Runnable onToggled) {
        this.onToggled = onToggled;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom,
            Runnable then) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
        if (then != null) {
            then.run();
        }
    }

    public static void show(TextView label) {
        label.setVisibility(View.VISIBLE);
    }

    public static void hide(TextView label) {
        label.setVisibility(View.GONE);
    }
}
