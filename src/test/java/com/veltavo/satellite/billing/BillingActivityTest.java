/*
 * Runs the purchase screen through its full start-up and checks that it stays open and that the
 * stored "premium" flag is still false, so opening it grants nothing.
 */
package com.veltavo.satellite.billing;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.veltavo.satellite.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingActivityTest {
    @Test
    public void opensWithoutMakingTheUserPremium() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertFalse(PrefsHelper.getBooleanPref(activity, "premium"));
    }
}
