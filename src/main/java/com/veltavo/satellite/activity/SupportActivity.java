/*
 * Support screen that linkifies its web text and wires four buttons. The review and share
 * listeners get this app's package name, while the follow and more-apps listeners get only the
 * activity. The home button goes back to SatelliteActivity.
 */
package com.veltavo.satellite.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.veltavo.satellite.R;

public class SupportActivity extends Activity {

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.support);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Resources resources = getResources();

        // web link
        TextView web = findViewById(R.id.webLink);
        Linkify.addLinks(web, Linkify.ALL);
        // The package name identifies this app to the review and share listeners. The share
        // listener also gets the resources.
        String pkg = getPackageName();

        Button review = findViewById(R.id.reviewApp);
        review.setOnClickListener(new MarketLinkListener(this, pkg));
        Button share = findViewById(R.id.shareApp);
        share.setOnClickListener(new ShareAppListener(this, resources, pkg));
        Button follow = findViewById(R.id.follow);
        follow.setOnClickListener(new SupportFollowListener(this));
        Button more = findViewById(R.id.getMoreApps);
        more.setOnClickListener(new SupportMoreAppsListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP brings back an existing SatelliteActivity instead of stacking a new
                // one over this screen.
                Intent intent = new Intent(this, SatelliteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
