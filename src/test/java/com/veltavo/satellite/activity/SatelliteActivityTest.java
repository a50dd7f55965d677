/*
 * Runs the main satellite screen under Robolectric against a local TleServer serving the sample
 * orbit files; startServer rewrites Satellite.urls to point at it by file name. Tests launch the
 * activity through a single controller and wait for background refreshes by polling
 * lastRefreshTime until the update thread zeroes it. Private state of the ticker, the renderer and
 * the satellites is reached through reflection. Main-looper time is advanced by hand with idle and
 * settle, and the process lifecycle singletons are reset around each test through AppOpenAdTest.
 */
package com.veltavo.satellite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;



import androidx.startup.InitializationProvider;

import com.veltavo.satellite.PrefsHelper;
import com.veltavo.satellite.AppOpenAdTest;
import com.veltavo.satellite.R;
import com.veltavo.satellite.Satellite;

import adserver.AdServer;
import app.internal.SdkInitializer;
import app.internal.SdkPrefs;
import com.appbrain.AppBrainActivity;
import feed.SatelliteFeed;
import feed.TleServer;
import globe.GlobeRenderer;
import globe.SatelliteRenderer;
import opengl.RecordingGL;
import opengl.WrappedGL;
import render.Projector;
import ticker.TickerFont;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SatelliteActivityTest {
    /**
     * The copy is taken before startServer rewrites Satellite.urls, so the file names are always
     * read from the original URLs.
     */
    private static final String[] SOURCES = Satellite.urls.clone();
    private TleServer server;
    private AdServer sdkServer;
    private ActivityController<SatelliteActivity> controller;
    private SatelliteActivity act;

    @Before
    public void startServer() throws Exception {
        AppOpenAdTest.resetProcessLifecycle(false);
        Robolectric.setupContentProvider(InitializationProvider.class);
        server = new TleServer(new File(getClass().getResource("/sample").toURI()));
        for (int i = 0; i < Satellite.urls.length; i++) {
            String path = new URL(SOURCES[i]).getPath();
            // Only the last path segment is kept, e.g. a source ending in /stations.txt is served
            // as stations.txt from the sample folder.
            Satellite.urls[i] = server.url(path.substring(path.lastIndexOf('/') + 1));
        }
        // The ad SDK's server, as an earlier run left it pointed: the ad server stand-in.
        sdkServer = new AdServer();
        SdkInitializer.init(org.robolectric.RuntimeEnvironment.getApplication());
        // Only pserver is set here; the back-press test also points adserver and owserver at its
        // own server.
        SdkPrefs.getInstance().getIntPrefs().edit().putString("pserver", sdkServer.url()).commit();
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
        sdkServer.stop();
        AppOpenAdTest.resetProcessLifecycle(true);
    }

    // Under 5 s of uptime the start's refresh is dropped, so the ticker holds the first message.
    @Test
    public void startShowsTheStoredGroupFullScreen() throws Exception {
        // satTypes 3 selects the fourth group, whose title is Space Stations.
        prefs().edit().putInt("satTypes", 3).putBoolean("keepAwake", true).commit();
        launch();
        assertEquals("Space Stations", act.getActionBar().getTitle());
        assertEquals(3, drawerList().getCheckedItemPosition());
        assertTicker(PrefsHelper.loadingMessages[0]);
        // the ticker moves one step every 20 ms (a new message restarts it)
        Field scroll = field(act.ticker.getClass(), "scrollOffset");
        int offset = scroll.getInt(act.ticker);
        // That is ten 20 ms steps; the offset only needs to have dropped below where it started.
        idle(Duration.ofMillis(200));
        assertTrue(scroll.getInt(act.ticker) < offset);
        assertEquals(View.GONE, act.findViewById(R.id.clearSat).getVisibility());
        int flags = act.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        act.onWindowFocusChanged(true);
        // The brightness is checked after the focus call, which is where the screen sets it.
        assertEquals(0.9f, act.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void pickingAGroupStoresChecksTitlesAndLoadsIt() throws Exception {
        // Advancing the clock by 10 s first gets past the 5 s uptime guard, so the refresh at
        // start runs.
        idle(Duration.ofSeconds(10));
        launch();
        awaitUpdate();
        // group 0's file is not served
        assertEquals(1, act.satType);
        // picked from the open drawer, which then closes on the group's name
        shadowOf(act).clickMenuItem(android.R.id.home);
        settle();
        // Position and id 3 both select the fourth group.
        drawerList().performItemClick(null, 3, 3);
        settle();
        assertFalse(act.<DrawerLayout>findViewById(R.id.drawer_layout).isDrawerOpen(drawerList()));
        assertEquals(3, prefs().getInt("satTypes", -1));
        assertEquals(3, drawerList().getCheckedItemPosition());
        assertEquals("Space Stations", act.getActionBar().getTitle());
        awaitUpdate();
        assertEquals(3, act.satType);
        assertTicker("Space Stations");
        // The sample file for this group holds five satellites.
        assertEquals(5, tickerSatellites().length);

        shadowOf(act).clickMenuItem(android.R.id.home);
        settle();
        drawerList().performItemClick(null, 4, 4);
        settle();
        // Only the title is checked for group 4; its load is not awaited.
        assertEquals(Satellite.groupNames[4], act.getActionBar().getTitle());
    }

    @Test
    public void updateLoadsPropagatesAndGrowsTrails() throws Exception {
        prefs().edit().putInt("satTypes", 3).commit();
        launch();
        awaitGlobe();
        // run is called on the test thread, so the update is complete before the next line; the
        // first flag true reloads the orbits, while false below keeps the same satellites and
        // moves them on.
        new SatelliteUpdateThread(act, true, false).run();
        assertEquals(3, act.satType);
        assertTrue(act.hasData);
        Satellite[] sats = tickerSatellites();
        assertEquals(5, sats.length);
        assertEquals("SAT ONE", sats[0].getName());
        // 15.5 revolutions a day is 405 to 445 km up (latitude, J2); one a sidereal day is geostationary
        assertEquals(425, sats[0].getAltitude() / 1000, 20);
        assertEquals(35786, sats[4].getAltitude() / 1000, 100);
        assertEquals(0, sats[4].getLatitude(), 0.5);
        // The renderer is given one position per satellite.
        assertEquals(5, ((float[][]) field(SatelliteRenderer.class, "positions").get(act.globe.renderer)).length);
        // Each update adds one past position, so the trail is 1 after the load and 2 after the
        // next update.
        assertEquals(1, trail(sats[0]));

        new SatelliteUpdateThread(act, false, false).run();
        assertSame(sats[0], SatelliteFeed.satellites.get(0));
        assertEquals(2, trail(sats[0]));

        // A file the server does not have makes the load fail; the group falls back to 1 and the
        // ticker shows the second loading message.
        Satellite.urls[3] = server.url("missing.txt");
        new SatelliteUpdateThread(act, true, false).run();
        assertEquals(1, act.satType);
        assertTicker(PrefsHelper.loadingMessages[1]);
    }

    // A tap on the GL view where a satellite's label is drawn selects it, also after a rotation.
    @Test
    public void tapSelectsASatelliteAndClearDropsIt() throws Exception {
        prefs().edit().putInt("satTypes", 3).commit();
        idle(Duration.ofSeconds(10));
        launch();
        awaitGlobe();
        awaitUpdate();
        int target = tapFacingSatellite();
        // The 80 ms idle lets the tap's handling reach the activity.
        idle(Duration.ofMillis(80));
        assertEquals(target, act.selectedSatellite);
        assertEquals(View.VISIBLE, act.findViewById(R.id.clearSat).getVisibility());
        assertEquals(target, field(act.ticker.getClass(), "selected").getInt(act.ticker));
        // the refresh that the selection starts draws the next 4 hours of that satellite alone
        awaitUpdate();
        double[][] paths = (double[][]) field(GlobeRenderer.class, "paths").get(GlobeRenderer.getInstance());
        // 240 points cover the 4 hours at one a minute; every other satellite's path is empty.
        assertEquals(240, paths[target].length);
        assertEquals(0, paths[(target + 1) % paths.length].length);

        act.findViewById(R.id.clearSat).performClick();
        assertEquals(-1, act.selectedSatellite);
        assertEquals(View.GONE, act.findViewById(R.id.clearSat).getVisibility());
        assertEquals(-1, act.globe.getSelectedIndex());

        // "+land" changes the resource qualifiers, so the configuration change reports landscape
        // and the view's size changes before the second tap.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        idle(Duration.ZERO);
        target = tapFacingSatellite();
        idle(Duration.ofMillis(80));
        assertEquals(target, act.selectedSatellite);
    }

    /**
     * Turns the renderer (one per process) until a satellite faces the camera, drawn at the GL
     * view's size, and taps its label through the view; returns its index.
     */
    private int tapFacingSatellite() throws Exception {
        View glView = act.findViewById(R.id.glsurfaceview);
        SatelliteRenderer renderer = act.globe.renderer;
        WrappedGL gl = new WrappedGL(new RecordingGL().gl);
        int width = glView.getWidth(), height = glView.getHeight();
        // The surface callbacks are replayed on a recording GL, so the renderer's matrices match
        // the view's size without a real surface.
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
        // level it at zoom 1 (a drag also stops any fling), then turn it 10 degrees a frame
        renderer.setZoom(1);
        renderer.spin(0, -1e6f);
        // At 0.1 degree a pixel, this second spin turns the globe back 90 degrees from the limit
        // the huge first spin reaches.
        renderer.spin(0, 900);
        Projector projector = new Projector();
        projector.setViewport(width, height);
        projector.loadProjection(gl);
        float[] p = new float[7];
        int target = -1;
        for (int turn = 0; turn < 36 && target < 0; turn++) {
            // 100 pixels is 10 degrees of yaw, so 36 turns cover the full circle.
            renderer.spin(100, 0);
            renderer.onDrawFrame(gl);
            projector.loadModelView(gl);
            float[][] positions = (float[][]) field(SatelliteRenderer.class, "positions").get(renderer);
            for (int i = 0; i < positions.length && target < 0; i++) {
                System.arraycopy(positions[i], 0, p, 0, 3);
                // w = 1 makes the copied position a point for the projection.
                p[3] = 1;
                projector.project(p, p);
                // The projection leaves the window x and y in p[4] and p[5] and depth in p[6]; the
                // first satellite with a depth under 0.96 is taken as facing the camera, and the
                // loops stop so p keeps its coordinates for the tap.
                if (p[6] < 0.96) {
                    target = i;
                }
            }
        }
        assertTrue("a satellite faces the camera", target >= 0);
        // the label's window y is bottom-up in the GL view
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[4], height - p[5], 0));
        // The up event comes 50 ms after the down event at the same point, so the pair is read as
        // a tap rather than a drag.
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, p[4], height - p[5], 0));
        renderer.onDrawFrame(gl);
        return target;
    }

    // A drag on the globe's view turns it; a pinch zooms it.
    @Test
    public void dragTurnsAndPinchZoomsTheGlobe() throws Exception {
        launch();
        View glView = act.findViewById(R.id.glsurfaceview);
        SatelliteRenderer renderer = act.globe.renderer;
        renderer.setZoom(1);
        float yaw = field(SatelliteRenderer.class, "yaw").getFloat(renderer);
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 150, 300, 0));
        // 0.1 degree a pixel at zoom 1
        assertEquals(yaw + 5, field(SatelliteRenderer.class, "yaw").getFloat(renderer), 1e-3f);

        // The second finger goes down with pointer index 1 packed into the action.
        glView.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 200));
        // the first move starts the pinch, the second scales by 450 / 300
        glView.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300, 300));
        glView.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 400, 450));
        assertEquals(1.5f, field(SatelliteRenderer.class, "scale").getFloat(renderer), 1e-3f);
    }

    // Two fingers at x = 150 -+ span/2, after the drag above.
    private static MotionEvent pinch(int action, long time, float span) {
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Example: a span of 300 puts the fingers at x = 0 and x = 300.
            coords[i].x = 150 + (i == 0 ? -span : span) / 2;
            coords[i].y = 300;
        }
        return MotionEvent.obtain(0, time, action, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void menuRefreshReloadsTheTimerRefreshesAndTheGuardHolds() throws Exception {
        prefs().edit().putInt("satTypes", 3).commit();
        idle(Duration.ofSeconds(10));
        launch();
        awaitUpdate();
        List<?> orbits = SatelliteFeed.orbits;
        Satellite first = SatelliteFeed.satellites.get(0);

        // under 5 s since the last start: dropped
        act.lastRefreshTime = SystemClock.elapsedRealtime() - 4000;
        act.refreshSatellites(true, true);
        assertSame(orbits, SatelliteFeed.orbits);

        // the timer keeps the held orbits and moves the satellites on
        act.lastRefreshTime = 0;
        idle(Duration.ofSeconds(30));
        awaitUpdate();
        assertSame(orbits, SatelliteFeed.orbits);
        // The same orbit list is kept, and the same satellite objects carry one more past
        // position.
        assertEquals(2, trail(first));

        // The menu refresh downloads again, so both the orbit list and the satellite objects are
        // new.
        shadowOf(act).clickMenuItem(R.id.refresh);
        awaitUpdate();
        assertNotSame(orbits, SatelliteFeed.orbits);
        assertNotSame(first, SatelliteFeed.satellites.get(0));
    }

    @Test
    public void colourAndSettingsApplyToTheGlobe() throws Exception {
        prefs().edit().putBoolean("transparentGlobe", true).commit();
        launch();
        shadowOf(act).clickMenuItem(R.id.color);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.hexcode)).setText("ff00ff00");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(0xff00ff00, prefs().getInt("color", 0));
        // With transparentGlobe on, the fog takes a third of the chosen colour's green: 0xff00ff00
        // gives 0, 1/3, 0.
        assertArrayEquals(new float[] {0, 1 / 3f, 0}, java.util.Arrays.copyOf(SatelliteRenderer.fogColor, 3), 1e-6f);

        shadowOf(act).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The settings are changed while the screen is stopped, and restart and resume must pick
        // them up.
        controller.pause().stop();
        prefs().edit().putString("labels", "top50").putBoolean("keepAwake", true).putBoolean("transparentGlobe", false)
                .putBoolean("animateSatellite", false).commit();
        controller.restart().resume();
        // "top50" gives a label count of 50.
        assertEquals(50, act.labelCount);
        assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // With transparentGlobe off, the fog is black.
        assertArrayEquals(new float[] {0, 0, 0}, java.util.Arrays.copyOf(SatelliteRenderer.fogColor, 3), 0f);
    }

    @Test
    public void homeOpensAndClosesTheDrawerAndRotationKeepsTheScreen() {
        launch();
        DrawerLayout drawer = act.findViewById(R.id.drawer_layout);
        shadowOf(act).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawer.isDrawerOpen(drawerList()));
        // While the drawer is open the title is the original one; once closed, it is the current
        // group's name, group 0 by default.
        assertEquals(act.originalTitle, act.getActionBar().getTitle());
        shadowOf(act).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(drawer.isDrawerOpen(drawerList()));
        assertEquals(Satellite.groupNames[0], act.getActionBar().getTitle());
        shadowOf(act).clickMenuItem(android.R.id.home);
        settle();
        assertEquals(act.originalTitle, act.getActionBar().getTitle());

        // a rotation is handled in place: the same screen keeps its drawer and title
        Configuration landscape = new Configuration(act.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(act, controller.get());
        assertTrue(drawer.isDrawerOpen(drawerList()));
        assertEquals(act.originalTitle, act.getActionBar().getTitle());
    }

    // Back press goes through the ad SDK's interstitial path (here its offerwall screen, the ad
    // server stand-in behind it) unless "premium" is set; the screen finishes either way.
    @Test
    public void backPressShowsTheSdkInterstitialUnlessPremiumThenFinishes() throws Exception {
        // One server serves both launches and is stopped in the finally block.
        AdServer ads = new AdServer();
        try {
            prefs().edit().putBoolean("premium", true).commit();
            launch();
            // Pointing the SDK after launch also clears the last offer and load times, so the
            // interval checks allow a show.
            pointSdkAt(ads);
            act.onBackPressed();
            idle(Duration.ZERO);
            // With premium set nothing is started, yet the screen still finishes.
            assertNull(shadowOf(act).getNextStartedActivity());
            assertTrue(act.isFinishing());
            // The first screen is destroyed before the second launch, so the two never overlap.
            controller.pause().stop().destroy();

            prefs().edit().putBoolean("premium", false).commit();
            launch();
            pointSdkAt(ads);
            act.onBackPressed();
            idle(Duration.ZERO);
            Intent shown = shadowOf(act).getNextStartedActivity();
            assertEquals(AppBrainActivity.class.getName(), shown.getComponent().getClassName());
            assertTrue(act.isFinishing());
        } finally {
            ads.stop();
        }
    }

    private static void pointSdkAt(AdServer ads) {
        // This sets the ad and offerwall servers; pserver was already set in startServer.
        SdkPrefs.getInstance().getIntPrefs().edit().putString("adserver", ads.url())
                .putString("owserver", ads.url()).commit();
        SdkPrefs.getInstance().getSdkPrefs().edit().remove("last_offer_time")
                .remove("last_intload_time").commit();
    }

    private void launch() {
        controller = Robolectric.buildActivity(SatelliteActivity.class).setup();
        act = controller.get();
    }

    private SharedPreferences prefs() {
        // This is the prefs file the app reads its settings from, so values written here before
        // launch are what the screen sees.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    private ListView drawerList() {
        return act.findViewById(R.id.left_drawer);
    }

    private void assertTicker(String text) {
        try {
            // The glyphs the ticker holds are compared with the glyphs of the expected text; a
            // reflection failure becomes an AssertionError, so callers need not declare it.
            boolean[][][] glyphs = (boolean[][][]) field(act.ticker.getClass(), "bitmaps").get(act.ticker);
            assertTrue(java.util.Arrays.deepEquals(TickerFont.toGlyphs(text), glyphs));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Satellite[] tickerSatellites() throws Exception {
        return (Satellite[]) field(act.ticker.getClass(), "satellites").get(act.ticker);
    }

    private static int trail(Satellite sat) throws Exception {
        return ((List<?>) field(Satellite.class, "pastPositions").get(sat)).size();
    }

    // The update thread clears lastRefreshTime when it ends.
    private void awaitUpdate() throws InterruptedException {
        // Up to 2000 tries of 10 ms, about 20 s of real time, because the update runs on its own
        // thread.
        for (int i = 0; i < 2000 && act.lastRefreshTime != 0; i++) {
            Thread.sleep(10);
        }
        assertEquals("update finished", 0, act.lastRefreshTime);
    }

    private void awaitGlobe() throws InterruptedException {
        // Up to 3000 tries of 10 ms, about 30 s, for the renderer's data to load.
        for (int i = 0; i < 3000 && !act.globe.renderer.isReady(); i++) {
            Thread.sleep(10);
        }
        assertTrue("globe data loaded", act.globe.renderer.isReady());
    }

    // The drawer slides only while the window is drawn.
    private void settle() {
        View decor = act.getWindow().getDecorView();
        // The bitmap has the decor's size; 60 draws with 16 ms idles, about a second in all, give
        // the drawer animation time to finish.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            decor.draw(new Canvas(bitmap));
            idle(Duration.ofMillis(16));
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
