/*
 * Clicks each button of the support screen and checks the intent it starts: this app's store page,
 * a plain-text share inside a chooser, a profile page and a publisher search. The second test
 * makes the store intent impossible to resolve, to show that the button swallows the failure.
 */
package com.veltavo.satellite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.veltavo.satellite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SupportActivityTest {
    @Test
    public void reviewShareFollowAndMoreApps() {
        SupportActivity act = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The link text must have been turned into at least one clickable URL span.
        assertTrue(((TextView) act.findViewById(R.id.webLink)).getUrls().length > 0);

        act.findViewById(R.id.reviewApp).performClick();
        Intent review = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=com.veltavo.satellite", review.getDataString());

        act.findViewById(R.id.shareApp).performClick();
        // Each click starts one intent, so the next started activity always belongs to the last
        // click.
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the app name and the trailing store link are pinned, and the rest of the wording
        // may change.
        assertTrue(text, text.contains(act.getString(R.string.app_name)));
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.veltavo.satellite"));

        act.findViewById(R.id.follow).performClick();
        assertEquals("https://twitter.com/intent/user?screen_name=SampleStudio", shadowOf(act).getNextStartedActivity().getDataString());
        act.findViewById(R.id.getMoreApps).performClick();
        assertEquals("market://search?q=pub:\"Sample Studio\"", shadowOf(act).getNextStartedActivity().getDataString());
    }

    // Without a store app the review button does nothing instead of failing.
    @Test
    public void reviewWithoutAStoreIsIgnored() {
        SupportActivity act = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // With activity checking on, starting an intent that no registered activity handles
        // throws, and nothing here handles the store scheme.
        shadowOf(act.getApplication()).checkActivities(true);
        act.findViewById(R.id.reviewApp).performClick();
        // Null means nothing was recorded as started and no exception reached the test.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
