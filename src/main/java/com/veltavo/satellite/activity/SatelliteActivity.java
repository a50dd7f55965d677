/*
 * Main screen that hosts the globe view, the ticker and a drawer of satellite groups. onCreate
 * builds the views and applies the stored group. onStart reloads display preferences, starts a
 * refresh and posts three runnables on the shared handler, and onStop removes them. Refreshes run
 * on SatelliteUpdateThread, which reads and writes this activity's package-visible fields
 * directly. The chosen group index is kept in the "prefs" file under "satTypes"; the drawer, menu
 * and clear button lead to selectSatelliteType or refreshSatellites.
 */
package com.veltavo.satellite.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.appbrain.core.ActivityLifecycleOwner;
import com.appbrain.core.DisabledSdkFacade;
import com.appbrain.core.EnabledSdkFacade;
import com.veltavo.satellite.PrefsHelper;
import com.veltavo.satellite.R;
import com.veltavo.satellite.Satellite;
import com.veltavo.satellite.ui.ColorPickerDialog;
import com.veltavo.satellite.ui.TickerView;

import drawer.DrawerToggle;
import globe.GlTouchHandler;
import lifecycle.LifecycleHelper;
import setup.ActivitySetup;

public class SatelliteActivity extends Activity {
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private DrawerToggle drawerToggle;
    private String[] satelliteNames;
    CharSequence originalTitle;
    CharSequence currentTitle;
    GlTouchHandler globe;
    TickerView ticker;
    Drawable satelliteIcon;
    ImageButton clearButton;
    /**
     * Elapsed-realtime stamp of the last refresh that started. refreshSatellites throttles against
     * it, and the update thread sets it back to 0 when it ends.
     */
    long lastRefreshTime;
    /**
     * Stage value given to the ticker and globe. The update thread sets it to 2 while loading, 3
     * once satellites exist, and 1 when none were found.
     */
    int satType = 0;
    boolean updating = false;
    boolean hasData = false;
    /**
     * Index of the picked satellite in the current satellite array, or -1 for none. The clear
     * button and group changes reset it to -1.
     */
    int selectedSatellite = -1;
    /**
     * Number of satellites that get labels: 0, 50, 100 or 150, set in onStart from the "labels"
     * preference.
     */
    int labelCount;
    LifecycleHelper lifecycleHelper;
    /**
     * Handler bound to the thread that constructs the activity. onStart posts the three runnables
     * below on it, and onStop removes them.
     */
    Handler handler = new Handler();
    private Runnable globeFrameRunnable = new TickerUpdater(this);
    Runnable refreshRunnable = new RefreshTimer(this);
    private Runnable tickerFrameRunnable = new TickerAnimator(this);

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.withticker);
        satelliteIcon = getResources().getDrawable(R.drawable.satellite);
        ActivitySetup.apply(this);
        lifecycleHelper = new LifecycleHelper(getApplication());
        lifecycleHelper.attach(this);

        // clear button
        clearButton = findViewById(R.id.clearSat);
        clearButton.setOnClickListener(new ClearSatelliteListener(this));
        clearButton.setVisibility(View.GONE);

        // title
        originalTitle = getTitle();
        currentTitle = originalTitle;
        satelliteNames = Satellite.groupNames;

        // navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        androidx.core.content.ContextCompat.getDrawable(drawerLayout.getContext(), R.drawable.drawer_shadow);
        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.drawer_list_item,
                satelliteNames));
        drawerList.setOnItemClickListener(new ItemClickListener(this));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        drawerToggle = new SatelliteDrawerToggle(this, this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);

        // set up globe
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        GLSurfaceView glsv = findViewById(R.id.glsurfaceview);
        ticker = findViewById(R.id.tickerView);
        // satType is still 0 here, so the ticker starts on the first loading message until an
        // update thread changes the stage.
        ticker.setTicker(PrefsHelper.loadingMessages[satType], satType);
        glsv.setGLWrapper(new GlWrapper());
        globe = new GlTouchHandler(width, height, this, glsv);
        // PrefsHelper.accentColor is the fallback when no "color" is stored yet. The same value
        // tints both the globe and its fog.
        int color = PrefsHelper.getIntPref(PrefsHelper.accentColor, this, "color");
        globe.renderer.setColor(color);
        globe.renderer.setFogColor(color, PrefsHelper.getBooleanPref(this, "transparentGlobe"));
        // The stored index equals the requested one, so this call does not refresh by itself and
        // the first load is left to onStart.
        selectSatelliteType(PrefsHelper.getIntPref(0, this, "satTypes"));
    }

    /**
     * Clears any single-satellite selection and stores index in "prefs". It refreshes only when
     * index differs from the stored value, then checks the drawer row, sets the title and closes
     * the drawer. index must be valid for satelliteNames.
     */
    final void selectSatelliteType(final int index) {
        globe.resetSelection();
        selectedSatellite = -1;
        ticker.selectSatellite(-1);
        clearButton.setVisibility(View.GONE);
        // Read before writing, so the check below can tell a real change from picking the current
        // group again.
        int existing = PrefsHelper.getIntPref(0, this, "satTypes");
        SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        editor.putInt("satTypes", index);
        // commit writes synchronously, so the update thread started below already reads the new
        // index.
        editor.commit();
        if (existing != index) {
            refreshSatellites(false, true);
        }
        drawerList.setItemChecked(index, true);
        setTitle(satelliteNames[index]);
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Starts a SatelliteUpdateThread unless one started in the last 5000 ms. fetchAll goes to the
     * feed loader; force blanks the ticker and rebuilds it even when the feed reports no change.
     */
    public final void refreshSatellites(final boolean fetchAll, boolean force) {
        long now = SystemClock.elapsedRealtime();
        // Example: with lastRefreshTime 100000 and now 103000, 100000 > 98000, so the call is
        // dropped. The thread's reset to 0 lets calls through again once it finishes.
        if (lastRefreshTime > now - 5000) {
            return; // at most once every 5 seconds
        }
        lastRefreshTime = now;
        new SatelliteUpdateThread(this, force, fetchAll).start();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        int options = PrefsHelper.getBooleanPref(this, "premium") ? R.menu.main_menu : R.menu.main_menu_pro;
        getMenuInflater().inflate(options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        drawerLayout.isDrawerOpen(drawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void setTitle(CharSequence title) {
        // currentTitle is kept so the drawer toggle can show it again when the drawer closes.
        currentTitle = title;
        getActionBar().setTitle(currentTitle);
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public final void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        drawerToggle.onConfigurationChanged();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        globe.glView.onResume();
        invalidateOptionsMenu();
        // Preferences are re-read on every start, so changes made in SettingsActivity apply when
        // the user returns here.
        int color = PrefsHelper.getIntPref(PrefsHelper.accentColor, this, "color");
        globe.renderer.setFogColor(color, PrefsHelper.getBooleanPref(this, "transparentGlobe"));
        globe.renderer.setAnimated(PrefsHelper.getBooleanPref(this, "animateGlobe"));
        globe.renderer.setFreeSpin(PrefsHelper.getBooleanPref(this, "globeFreeSpin"));
        boolean animate = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("animateSatellite", true);
        globe.renderer.setAnimateSatellites(animate);
        // label count
        String labels = getSharedPreferences("prefs", MODE_PRIVATE).getString("labels", "top150");
        // A stored value other than the four known ones leaves labelCount at 0.
        labelCount = 0;
        if ("none".equals(labels)) {
            labelCount = 0;
        } else if ("top50".equals(labels)) {
            labelCount = 50;
        } else if ("top100".equals(labels)) {
            labelCount = 100;
        } else if ("top150".equals(labels)) {
            labelCount = 150;
        }

        // A forced refresh runs on each start, unless another refresh began less than 5 s earlier.
        refreshSatellites(false, true);

        if (PrefsHelper.getBooleanPref(this, "keepAwake")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Initial delays are 80 ms, 20 ms and 30 s; onStop removes whichever of these is still
        // pending.
        handler.postDelayed(globeFrameRunnable, 80);
        handler.postDelayed(tickerFrameRunnable, 20);
        handler.postDelayed(refreshRunnable, 30000);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        globe.glView.onPause();
        handler.removeCallbacks(globeFrameRunnable);
        handler.removeCallbacks(tickerFrameRunnable);
        handler.removeCallbacks(refreshRunnable);
        lifecycleHelper.pause(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        lifecycleHelper.resume(this);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        lifecycleHelper.pause(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        if (focus) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Brightness is set to 0.9 of full each time the window gains focus.
            lp.screenBrightness = 0.9f;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        lifecycleHelper.detach(this);
    }

    @Override
    public final void onBackPressed() {
        // For non-premium users, an interstitial is shown through the enabled or disabled SDK
        // facade, picked by the lifecycle owner's isEnabled flag. The activity finishes in either
        // case.
        if (!PrefsHelper.getBooleanPref(this, "premium")) {
            (ActivityLifecycleOwner.getInstance().isEnabled() ? EnabledSdkFacade.getInstance() : new DisabledSdkFacade()).showInterstitial(this);
        }
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;  // handle the drawer nav
        }
        switch (item.getItemId()) {
            case R.id.color:
                new ColorPickerDialog(this,
                        PrefsHelper.getIntPref(PrefsHelper.accentColor, this, "color"),
                        new ColorSelectListener(this)).show();
                return true;

            case R.id.refresh:
                // Empties the globe at stage 3 with no labels before a full fetch, so old
                // positions disappear while loading.
                globe.showSatellites(false, null, null, null, null, 3, 0, satelliteIcon);
                refreshSatellites(true, true);
                return true;

            case R.id.settings: {
                Intent intent = new Intent();
                intent.setClass(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            }
            case R.id.supportAppMenu: {
                Intent intent = new Intent();
                intent.setClass(this, SupportActivity.class);
                startActivity(intent);
                return true;
            }
            case R.id.help: {
                Intent intent = new Intent();
                intent.setClass(this, HelpActivity.class);
                startActivity(intent);
                return true;
            }
        }
        return true;
    }

}
