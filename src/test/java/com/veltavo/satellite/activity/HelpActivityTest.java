/*
 * Checks the help screen's legend, web link and buttons. Each of the eight rows must have the
 * WavelengthColor for its altitude as its background and a km label. The web link must hold at
 * least one URL span. The two buttons must start VIEW intents for their fixed links.
 */
package com.veltavo.satellite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.veltavo.satellite.R;

import globe.WavelengthColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpActivityTest {
    @Test
    public void legendRowsLinkAndButtons() {
        HelpActivity act = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int[] ids = {R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8};
        for (int i = 0; i < ids.length; i++) {
            // Rows step by 100 km from 300 km, so r1 is 300 km and r8 is 1000 km, which is
            // labelled "1000KM +" instead.
            int km = 300 + 100 * i;
            TextView row = act.findViewById(ids[i]);
            // Altitude goes in as thousands of km, e.g. 0.3 for r1, with 0 as the second argument
            // for every row.
            WavelengthColor c = new WavelengthColor(km / 1000f, 0);
            // Each channel in the range 0 to 1 is scaled to 0-255 and truncated, so the screen
            // must build its colours the same way to match exactly.
            int expected = Color.rgb((int) (c.red * 255), (int) (c.green * 255), (int) (c.blue * 255));
            assertEquals(expected, ((ColorDrawable) row.getBackground()).getColor());
            assertEquals(i == 7 ? "1000KM +" : km + " KM", row.getText().toString());
        }
        // 300 km and 1000 km sit at the two ends of the scale
        assertTrue(((ColorDrawable) act.findViewById(R.id.r1).getBackground()).getColor()
                != ((ColorDrawable) act.findViewById(R.id.r8).getBackground()).getColor());
        // getUrls is non-empty only when the text holds a URL span, for example one added by
        // linkify.
        assertTrue(((TextView) act.findViewById(R.id.webLink)).getUrls().length > 0);

        act.findViewById(R.id.follow).performClick();
        Intent follow = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("https://twitter.com/intent/user?screen_name=SampleStudio", follow.getDataString());
        act.findViewById(R.id.getMoreApps).performClick();
        assertEquals("market://search?q=pub:\"Sample Studio\"", shadowOf(act).getNextStartedActivity().getDataString());
    }
}
