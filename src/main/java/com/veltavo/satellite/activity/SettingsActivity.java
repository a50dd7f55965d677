/*
 * Builds the settings screen in code. It is backed by the "prefs" file, which SatelliteActivity
 * also reads directly for "labels" and "animateSatellite". A first-run block seeds the label,
 * animation and run-marker values. Then categories for globe, satellite, screen and external links
 * are added to one screen, which becomes the activity's content.
 */
package com.veltavo.satellite.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.veltavo.satellite.PrefsHelper;
import com.veltavo.satellite.R;

/**
 * Preferences screen for the globe, satellite and screen settings and app links.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Guarded by beenRun, which is written last, after the seeded values.
        if (!PrefsHelper.getBooleanPref(this, "beenRun")) {
            // first run: store the default settings
            String labels = getSharedPreferences("prefs", MODE_PRIVATE).getString("labels", "top150");
            SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
            editor.putString("labels", labels);
            editor.commit();
            editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
            // Seeds true, the same default that SatelliteActivity uses when it reads this key.
            editor.putBoolean("animateSatellite", true);
            editor.commit();
            editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
            editor.putBoolean("beenRun", true);
            editor.commit();
        }

        PreferenceManager mgr = getPreferenceManager();
        // Set before any preference is created, so every preference below saves into "prefs"
        // instead of the default shared preferences.
        mgr.setSharedPreferencesName("prefs");
        PreferenceScreen tt = mgr.createPreferenceScreen(this);
        Resources resources = getResources();

        // globe
        PreferenceCategory c = new PreferenceCategory(this);
        c.setTitle(R.string.globe_settings);
        tt.addPreference(c);

        CheckBoxPreference cb = new CheckBoxPreference(this);
        cb.setKey("transparentGlobe");
        cb.setTitle(R.string.translucent_globe);
        cb.setSummary(R.string.translucent_globe_desc);
        c.addPreference(cb);

        cb = new CheckBoxPreference(this);
        cb.setKey("animateGlobe");
        cb.setTitle(R.string.animate_globe);
        cb.setSummary(R.string.animate_globe_desc);
        c.addPreference(cb);

        // satellite
        c = new PreferenceCategory(this);
        c.setTitle(R.string.satellite_settings);
        tt.addPreference(c);

        cb = new CheckBoxPreference(this);
        cb.setKey("animateSatellite");
        cb.setTitle(R.string.animate_satellite);
        c.addPreference(cb);

        // labels
        int[] labelItemNames = {
                R.string.no_labels,
                R.string.top_50,
                R.string.top_100,
                R.string.top_150
        };
        // Resolves the four label titles in order, so each entry lines up with its value in
        // labelValues.
        int i = 0;
        String[] labels = new String[labelItemNames.length];
        for (int name : labelItemNames) {
            labels[i++] = resources.getString(name);
        }
        // These are the exact strings that SatelliteActivity.onStart maps to 0, 50, 100 and 150
        // labels, so they must change together with that mapping.
        String[] labelValues = {"none", "top50", "top100", "top150"};
        ListPreference lp = new ListPreference(this);
        lp.setEntries(labels);
        lp.setEntryValues(labelValues);
        lp.setDialogTitle(R.string.labels);
        lp.setKey("labels");
        lp.setTitle(R.string.labels);
        c.addPreference(lp);

        // screen
        c = new PreferenceCategory(this);
        c.setTitle(R.string.screen);
        tt.addPreference(c);

        cb = new CheckBoxPreference(this);
        cb.setKey("keepAwake");
        cb.setTitle(R.string.keep_awake);
        cb.setSummary(R.string.keep_awake_desc);
        c.addPreference(cb);

        // market apps
        c = new PreferenceCategory(this);
        c.setTitle(R.string.veltaVoTitle);
        tt.addPreference(c);
        // An empty preference screen used only as a clickable row; its intent opens the store
        // search for the publisher.
        Preference pref = getPreferenceManager().createPreferenceScreen(this);
        pref.setIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:\"Sample Studio\"")));
        pref.setTitle(R.string.more_apps);
        c.addPreference(pref);

        // twitter
        pref = getPreferenceManager().createPreferenceScreen(this);
        // Opens the publisher's follow page on the social network.
        pref.setIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/user?screen_name=SampleStudio")));
        pref.setTitle(R.string.follow_jupiter_apps);
        c.addPreference(pref);

        setPreferenceScreen(tt);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home returns to SatelliteActivity with CLEAR_TOP instead of only finishing this
                // screen.
                Intent intent = new Intent(this, SatelliteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
