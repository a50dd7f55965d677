/*
 * Checks that the update button on the forced-upgrade screen starts a VIEW intent for the app's
 * own store page. The plain Application in the config keeps MyApplication's own setup from
 * running.
 */
package com.veltavo.satellite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltavo.satellite.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import android.app.Application;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceUpgradeActivityTest {
    @Test
    public void updateOpensTheStorePage() {
        ForceUpgradeActivity activity = Robolectric.buildActivity(ForceUpgradeActivity.class).setup().get();
        activity.findViewById(R.id.update).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.veltavo.satellite", started.getDataString());
    }
}
