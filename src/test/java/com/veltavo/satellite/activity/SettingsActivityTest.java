/*
 * Drives the settings screen under Robolectric and reads the "prefs" store directly to check what
 * it writes. The first test starts from an empty store, so creating the activity must seed the
 * defaults and set "beenRun". It then flips rows, checks each change is stored at once, and checks
 * that the home button goes up to the globe screen. The second test fills the store first to show
 * that seeding happens only while "beenRun" is unset.
 */
package com.veltavo.satellite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsActivityTest {
    // The first run seeds the defaults; each row writes the "prefs" key the globe screen reads.
    @Test
    public void firstRunSeedsAndRowsStoreUnderTheGlobeScreensKeys() {
        // Robolectric gives each test a fresh application, so this store starts empty here.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // setup() takes the activity through create, start and resume, which is where the defaults
        // get written.
        SettingsActivity act = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(prefs.getBoolean("beenRun", false));
        assertTrue(prefs.getBoolean("animateSatellite", false));
        assertEquals("top150", prefs.getString("labels", null));

        // These three start unchecked, and toggling each must write through with no separate save
        // step.
        for (String key : new String[] {"transparentGlobe", "animateGlobe", "keepAwake"}) {
            assertFalse(prefs.getBoolean(key, false));
            ((CheckBoxPreference) act.findPreference(key)).setChecked(true);
            assertTrue(key, prefs.getBoolean(key, false));
        }
        ((CheckBoxPreference) act.findPreference("animateSatellite")).setChecked(false);
        assertFalse(prefs.getBoolean("animateSatellite", true));
        ListPreference labels = (ListPreference) act.findPreference("labels");
        assertEquals(4, labels.getEntries().length);
        labels.setValue("top50");
        assertEquals("top50", prefs.getString("labels", null));

        shadowOf(act).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(act).getNextStartedActivity();
        assertEquals(SatelliteActivity.class.getName(), up.getComponent().getClassName());
        // CLEAR_TOP makes the up intent return to a globe screen already in the task instead of
        // stacking a new one on top.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // A second start keeps what the user chose.
    @Test
    public void laterRunsKeepStoredChoices() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before the activity reads
        // them.
        prefs.edit().putBoolean("beenRun", true).putString("labels", "none").putBoolean("animateSatellite", false).commit();
        SettingsActivity act = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("none", prefs.getString("labels", null));
        assertFalse(prefs.getBoolean("animateSatellite", true));
        // The list row shows the stored value rather than the "top150" default.
        assertEquals("none", ((ListPreference) act.findPreference("labels")).getValue());
    }
}
