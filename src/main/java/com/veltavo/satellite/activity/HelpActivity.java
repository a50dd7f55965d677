/*
 * Help screen that paints a colour key of eight distance bands and linkifies the web text. It also
 * wires the follow and more-apps buttons, and sends the action-bar home button back to
 * SatelliteActivity.
 */
package com.veltavo.satellite.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.veltavo.satellite.R;

import globe.WavelengthColor;

public class HelpActivity extends Activity {
    /**
     * Parallel to DISTANCE_KM: entry i of each array describes the same key row, so both arrays
     * must keep the same length.
     */
    public static final int[] DISTANCE_VIEW_IDS =
            {R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8};
    public static final int[] DISTANCE_KM =
            {300, 400, 500, 600, 700, 800, 900, 1000};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // colour key for each distance
        for (int i = 0; i < DISTANCE_VIEW_IDS.length; i++) {
            TextView btn = findViewById(DISTANCE_VIEW_IDS[i]);
            // The distance is passed in thousands of kilometres, so 300 becomes 0.3 and 1000
            // becomes 1.0. Each colour component is multiplied by 255 and truncated for Color.rgb.
            WavelengthColor up = new WavelengthColor(DISTANCE_KM[i] / 1000f, 0);
            btn.setBackgroundColor(Color.rgb((int) (up.red * 255), (int) (up.green * 255), (int) (up.blue * 255)));
            btn.setText(DISTANCE_KM[i] + " KM");
            // The last row is relabelled as open-ended, for example "1000KM +".
            if (i == (DISTANCE_KM.length - 1)) {
                btn.setText(DISTANCE_KM[i] + "KM +");
            }
        }

        // web links
        TextView web = findViewById(R.id.webLink);
        Linkify.addLinks(web, Linkify.ALL);

        Button follow = findViewById(R.id.follow);
        follow.setOnClickListener(new HelpFollowListener(this));
        Button more = findViewById(R.id.getMoreApps);
        more.setOnClickListener(new HelpMoreAppsListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, SatelliteActivity.class);
                // CLEAR_TOP returns to a SatelliteActivity already in the task and closes the
                // screens above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
