/*
 * Shows the upgrade layout and wires its update button to ForceUpgradeListener, which opens the
 * store page for this app's own package name.
 */
package com.veltavo.satellite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.veltavo.satellite.R;

public class ForceUpgradeActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade);
        Button update = findViewById(R.id.update);
        update.setOnClickListener(new ForceUpgradeListener(this));
    }
}
