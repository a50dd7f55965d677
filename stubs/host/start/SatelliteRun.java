package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.veltavo.satellite.Satellite;
import com.veltavo.satellite.activity.SatelliteActivity;

import adserver.AdServer;
import app.internal.SdkInitializer;
import app.internal.SdkPrefs;
import feed.TleServer;
import globe.SatelliteRenderer;
import opengl.RecordingGL;
import opengl.WrappedGL;
import ticker.TickerFont;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric, its Android host here: Robolectric creates the
 * application from the manifest, the startup provider runs, and the launcher screen starts as
 * Android starts it. The TLE server stand-in serves a folder of element files, each under the last
 * path segment of the source it replaces (e.g. stations.txt). The run lets the app load the chosen
 * group, draws frames through the recording GL10, prints what the screen holds and writes a PNG
 * of the window.
 *
 * Arguments: TLE folder, group index (default 3, Space Stations), PNG file (default
 * target/satellite.png). Run through JUnitCore by main(), which ends the process; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SatelliteRun {
    public static void main(String[] args) {
        if (args.length < 1) {
            throw new IllegalArgumentException("usage: SatelliteRun TLE-folder [group] [png]");
        }
        System.setProperty("satellite.tle", new File(args[0]).getAbsolutePath());
        System.setProperty("satellite.group", args.length > 1 ? args[1] : "3");
        System.setProperty("satellite.png", new File(args.length > 2 ? args[2] : "target/satellite.png").getAbsolutePath());
        Result result = new JUnitCore().run(SatelliteRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread outlives the run, so the run ends the process as JUnitCore does.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        int group = Integer.parseInt(System.getProperty("satellite.group"));
        try (TleServer server = new TleServer(new File(System.getProperty("satellite.tle")))) {
            for (int i = 0; i < Satellite.urls.length; i++) {
                String path = new URL(Satellite.urls[i]).getPath();
                // Only the last path segment of each source URL is kept, so two sources ending in
                // the same file name are served the same file.
                Satellite.urls[i] = server.url(path.substring(path.lastIndexOf('/') + 1));
            }
            Robolectric.setupContentProvider(InitializationProvider.class);
            // The group the user picked last time; the screen loads it when it starts.
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    .edit().putInt("satTypes", group).commit();
            // The ad SDK's server, as an earlier run left it pointed: the ad server stand-in.
            AdServer sdkServer = new AdServer();
            SdkInitializer.init(org.robolectric.RuntimeEnvironment.getApplication());
            SdkPrefs.getInstance().getIntPrefs().edit().putString("pserver", sdkServer.url()).commit();
            // The app drops refreshes in the first 5 s of uptime; the host's clock starts near 0.
            idle(Duration.ofSeconds(10));
            ActivityController<SatelliteActivity> controller = Robolectric.buildActivity(SatelliteActivity.class).setup();
            SatelliteActivity act = controller.get();
            Object globe = get(act, "globe");
            SatelliteRenderer renderer = (SatelliteRenderer) get(globe, "renderer");
            // await gives up after 3000 tries of 10 ms, about 30 s, without failing, so the run
            // goes on with whatever has loaded.
            await(() -> (long) get(act, "lastRefreshTime") == 0 && renderer.isReady());

            // GLSurfaceView never draws under Robolectric: the host draws frames itself.
            RecordingGL recording = new RecordingGL();
            WrappedGL gl = new WrappedGL(recording.gl);
            View glView = (View) get(globe, "glView");
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, glView.getWidth(), glView.getHeight());
            for (int i = 0; i < 50; i++) {
                renderer.onDrawFrame(gl);
                idle(Duration.ofMillis(20));
            }

            System.out.println("title:  " + act.getActionBar().getTitle());
            Object ticker = get(act, "ticker");
            System.out.println("ticker: " + text((boolean[][][]) get(ticker, "bitmaps")));
            Satellite[] satellites = (Satellite[]) get(ticker, "satellites");
            int count = satellites == null ? 0 : satellites.length;
            System.out.println("satellites: " + count);
            for (int i = 0; i < count; i++) {
                Satellite s = satellites[i];
                System.out.printf("  %-24s lat %8.3f  lon %8.3f  alt %9.1f km   ticker: %s%n", s.getName(),
                        s.getLatitude(), s.getLongitude(), s.getAltitude() / 1000, text(s.getAltitudeCaption()));
            }
            System.out.println("GL frames: 50, GL calls: " + recording.calls.size() + ", glDrawArrays: "
                    + recording.named("glDrawArrays").size());

            View decor = act.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("satellite.png"));
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
            controller.pause().stop().destroy();
        }
    }

    // Reads the glyphs back as text: the ticker font has upper case, digits and some signs.
    private static String text(boolean[][][] glyphs) {
        if (glyphs == null) {
            return "";
        }
        String chars = " ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,.!/&()-+':";
        StringBuilder text = new StringBuilder();
        for (boolean[][] glyph : glyphs) {
            char found = '?';
            for (char c : chars.toCharArray()) {
                // A glyph that matches none of these characters prints as '?'.
                if (Arrays.deepEquals(TickerFont.toGlyphs(String.valueOf(c))[0], glyph)) {
                    found = c;
                    break;
                }
            }
            text.append(found);
        }
        return text.toString();
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void await(Condition condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.holds(); i++) {
            Thread.sleep(10);
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static Object get(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
