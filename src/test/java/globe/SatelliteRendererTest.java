/*
 * Tests the globe renderer against a recording GL10: each test draws frames through onDrawFrame
 * and reads back the recorded GL calls to find where labels, outlines and ground lines land. setUp
 * brings the shared renderer to a fixed state (no animation, no spin, zoom 1, a fresh 800×600
 * surface) and gives it three satellites, so every test starts from the same view. Touches, flings
 * and label counts are then driven through the renderer's public fields and methods between
 * frames.
 */
package globe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.veltavo.satellite.R;
import com.veltavo.satellite.Satellite;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import opengl.RecordingGL;
import opengl.WrappedGL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Runs under Robolectric so the renderer can reach Android resources and the shadowed SystemClock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SatelliteRendererTest {
    private static final int WIDTH = 800;
    private static final int HEIGHT = 600;
    /**
     * Every GL call the renderer makes lands in recorder.calls; frame() clears it before each
     * draw, so it only ever holds one frame's calls.
     */
    private final RecordingGL recorder = new RecordingGL();
    private final WrappedGL gl = new WrappedGL(recorder.gl);
    private SatelliteRenderer renderer;
    private Satellite[] satellites;
    private Drawable icon;

    /**
     * Takes degrees for readability and hands the Satellite radians, e.g. longitude 90 becomes
     * π/2.
     */
    private static Satellite satellite(String name, double latitude, double longitude, double altitudeKm) {
        return new Satellite(Math.toRadians(latitude), Math.toRadians(longitude), altitudeKm, name, true,
                System.currentTimeMillis(), 10);
    }

    @Before
    public void setUp() throws Exception {
        // The renderer is a shared instance, so everything an earlier test left in it (angles,
        // zoom, selection, touch) is reset below.
        renderer = SatelliteRenderer.getInstance(1.0f);
        // Polls up to 600 times at 100 ms, about 60 s, for the country data, and fails if it still
        // isn't ready.
        for (int i = 0; i < 600 && !renderer.isReady(); i++) {
            Thread.sleep(100);
        }
        assertTrue("country data loaded", renderer.isReady());
        // Full outlines and overlays at once, no grow-in; no spin left over from another test.
        renderer.setAnimated(false);
        renderer.setFreeSpin(false);
        renderer.setZoom(1.0f);
        renderer.spin(0.0f, 0.0f);
        // The yaw and pitch fields are private, so the angles are zeroed by reflection.
        setField("yaw", 0.0f);
        setField("pitch", 0.0f);
        renderer.selected = false;
        renderer.touching = false;
        // Surface created then sized, in the order GLSurfaceView calls them, so the viewport is
        // 800×600 before the first frame.
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);

        // ALPHA faces the camera, BETA is behind the globe, GAMMA faces it off centre.
        satellites = new Satellite[]{satellite("alpha", 0, 90, 1000), satellite("beta", 0, -90, 1000),
                satellite("gamma", 10, 80, 800)};
        // The same icon is passed to every setSatellites call.
        icon = RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.satellite);
        // A first call with no arrays and no labels comes before the real list.
        renderer.setSatellites(true, null, null, null, null, 3, 0, icon);
        // 150 labels for three satellites means each one gets a label.
        show(true, 150);
    }

    /** The update thread's call: the satellites, with labels for the first labelCount of them. */
    private void show(boolean newList, int labelCount) {
        renderer.setSatellites(newList, satellites, Satellite.footprintRings(satellites),
                Satellite.pathsForAll(satellites, 10), Satellite.altitudesInEarthRadii(satellites), 3, labelCount, icon);
    }

    private void setField(String name, Object value) throws Exception {
        Field field = SatelliteRenderer.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(renderer, value);
    }

    private Object getField(String name) throws Exception {
        Field field = SatelliteRenderer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(renderer);
    }

    /** Draws one frame and returns the label quads drawn in it, as {left, bottom} in window pixels. */
    private List<float[]> frame() {
        // Clearing first keeps earlier frames' calls out of both the result and later
        // recorder.named queries.
        recorder.calls.clear();
        renderer.onDrawFrame(gl);
        List<float[]> quads = new ArrayList<float[]>();
        float[] vertices = null;
        for (RecordingGL.Call call : recorder.calls) {
            // glVertexPointer's fourth argument is the pointer, recorded as a float[] from the
            // buffer's position.
            if (call.name.equals("glVertexPointer")) {
                vertices = (float[]) call.args[3];
            } else if (call.name.equals("glDrawArrays") && (Integer) call.args[0] == GL10.GL_TRIANGLE_STRIP) {
                // Each triangle strip is taken as a label quad drawn from the most recent vertex
                // array; its first vertex gives {left, bottom}. A strip before any glVertexPointer
                // would fail here on null.
                quads.add(new float[]{vertices[0], vertices[1]});
            }
        }
        return quads;
    }

    @Test
    public void frameDrawsOutlinesSatellitesAndTheVisibleLabels() {
        List<float[]> labels = frame();

        // Country and state outlines: hundreds of line strips on the unit sphere.
        RecordingGL.Call outlines = recorder.named("glVertexPointer").get(0);
        // The first vertex array is the outlines; its first point must lie on the unit sphere.
        float[] v = (float[]) outlines.args[3];
        assertEquals(1.0, Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]), 1e-3);
        int strips = 0;
        for (RecordingGL.Call call : recorder.named("glDrawArrays")) {
            if ((Integer) call.args[0] == GL10.GL_LINE_STRIP) {
                strips++;
            }
        }
        assertTrue("outline strips: " + strips, strips > 250);

        // The ground-to-satellite lines come last in the globe's part: alpha's top at lon 90 is on +z.
        float[] lines = null;
        for (RecordingGL.Call call : recorder.named("glVertexPointer")) {
            // Arrays of 3 components per vertex; the last such array in the frame is kept, which
            // is the ground-to-satellite lines.
            if ((Integer) call.args[0] == 3) {
                lines = (float[]) call.args[3];
            }
        }
        // Two 3D points per satellite, ground then top, so 6 floats each.
        assertEquals(satellites.length * 6, lines.length);
        // Alpha's top is its z (index 5): (1000 / 6378 + 1) × 1.05 ≈ 1.1568 × 1.05 ≈ 1.2147 in
        // Earth radii, and its x (index 3) is 0.
        assertEquals((1000 / 6378.0 + 1) * 1.05, lines[5], 1e-3);
        assertEquals(0.0, lines[3], 1e-3);

        // The label atlas is uploaded once; alpha's label sits at the window centre, gamma's
        // up and to the left, and beta's (behind the globe) is not drawn.
        assertEquals(1, recorder.named("glTexImage2D").size());
        assertEquals(2, labels.size());
        // A label's left edge is its anchor moved left by labelOffset, so alpha's anchor, facing
        // the camera, is the exact window centre (400, 300).
        assertEquals(WIDTH / 2f - renderer.labelOffset, labels.get(0)[0], 0.5f);
        assertEquals(HEIGHT / 2f, labels.get(0)[1], 0.5f);
        assertTrue(labels.get(1)[0] < labels.get(0)[0] && labels.get(1)[1] > labels.get(0)[1]);
        // The second frame draws the same two labels with no further upload.
        assertEquals(2, frame().size());
        assertEquals(0, recorder.named("glTexImage2D").size());
    }

    @Test
    public void dragTurnsTheGlobeAndPinchZooms() {
        // Alpha's label left edge is the reference point for both the turn and the zoom.
        float centre = frame().get(0)[0];
        renderer.spin(100.0f, 0.0f);
        float turned = frame().get(0)[0];
        assertNotEquals(centre, turned, 1.0f);
        renderer.setZoom(2.0f);
        float zoomed = frame().get(0)[0];
        // At zoom 2 the same turn moves the label more than 1.5 times as far from where it
        // started.
        assertTrue(Math.abs(zoomed - centre) > 1.5f * Math.abs(turned - centre));
    }

    @Test
    public void flingKeepsTurningUntilADragAndTiltsOnlyWithFreeSpin() {
        // The velocity keeps turning the globe on every frame with no further input.
        renderer.setVelocity(2.0f, 2.0f);
        float[] first = frame().get(0);
        float[] second = frame().get(0);
        assertNotEquals(first[0], second[0], 1.0f);
        // Without free spin the vertical velocity is ignored, so the label's height stays put.
        assertEquals(first[1], second[1], 0.5f);

        renderer.spin(0.0f, 0.0f);
        // spin stops the fling: two frames in a row put the label at the same x within 0.01 px.
        assertEquals(frame().get(0)[0], frame().get(0)[0], 0.01f);

        renderer.setFreeSpin(true);
        renderer.setVelocity(0.0f, 2.0f);
        assertNotEquals(frame().get(0)[1], frame().get(0)[1], 1.0f);
    }

    @Test
    public void tapNearALabelSelectsThatSatellite() {
        // Index 1 of the drawn labels is gamma, since beta behind the globe is not drawn.
        float[] gamma = frame().get(1);
        // The touch point is 20 px right of and 10 px off gamma's anchor, well inside the 200 px
        // reach.
        renderer.touchX = gamma[0] + renderer.labelOffset + 20;
        renderer.touchY = gamma[1] - 10;
        renderer.touching = true;
        List<float[]> drawn = frame();
        assertTrue(renderer.selected);
        // nearestIndex indexes the satellites array, where gamma is 2.
        assertEquals(2, renderer.nearestIndex);
        // Only the selected satellite's label is drawn while it stays selected.
        assertEquals(1, drawn.size());
        assertEquals(gamma[0], drawn.get(0)[0], 0.5f);

        // A tap more than 200 px from every label selects nothing and is dropped.
        renderer.selected = false;
        renderer.touchX = 10;
        renderer.touchY = 10;
        renderer.touching = true;
        // Both labels are drawn again and the renderer clears touching itself after handling the
        // tap.
        assertEquals(2, frame().size());
        assertFalse(renderer.selected);
        assertFalse(renderer.touching);
    }

    @Test
    public void aChangedLabelCountKeepsLabelsAndSelectionInStep() {
        float[] gamma = frame().get(1);
        // Touching exactly at gamma's anchor selects it.
        renderer.touchX = gamma[0] + renderer.labelOffset;
        renderer.touchY = gamma[1];
        renderer.touching = true;
        frame();
        assertEquals(2, renderer.nearestIndex);

        // Labels for the top 2 only: gamma's is gone, the selection is kept, alpha's label shows.
        show(true, 2);
        assertEquals(1, frame().size());
        assertTrue(renderer.selected);

        // Back to 3 in an update with no new feed: the selected label is drawn again.
        show(false, 3);
        List<float[]> drawn = frame();
        assertEquals(1, drawn.size());
        assertEquals(gamma[0], drawn.get(0)[0], 0.5f);
    }

    @Test
    public void aNewSurfaceGetsTheLabelsAgainAndMeasuresItsOwnFrameRate() throws Exception {
        frame();
        // A renderer that has measured nothing yet, on a device that has been up a while.
        setField("lastFpsTime", 0L);
        setField("fps", 60);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // A new surface loses its textures, so the atlas must be uploaded again in the next frame.
        renderer.onSurfaceCreated(gl, null);
        renderer.setVelocity(2.0f, 0.0f);

        List<float[]> labels = frame();
        assertEquals(1, recorder.named("glTexImage2D").size());
        assertEquals(2, labels.size());
        // One frame is no measure of the rate: the detail stays at its best while spinning.
        assertEquals(0, getField("quality"));
    }

    @Test
    public void countryDataLoadsWhole() throws Exception {
        // The order here must match the order in which GlobeRenderer joins the outline arrays.
        Class<?>[] classes = {geo.StateBoundaries.class, geo.CountryOutlinesSmallest.class, geo.CountryOutlinesSmaller.class,
                geo.CountryOutlinesSmall.class, geo.CountryOutlinesMedium.class, geo.CountryOutlinesLarge.class,
                geo.CountryOutlinesLarger.class, geo.CountryOutlinesLargest.class};
        Field polygons = GlobeRenderer.class.getDeclaredField("countryPolygons");
        polygons.setAccessible(true);
        double[][][] loaded = (double[][][]) polygons.get(GlobeRenderer.getInstance());
        int i = 0;
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                // assertSame checks each loaded polygon is the very array in the data class, not a
                // copy.
                assertSame(c.getSimpleName() + "." + field.getName(), field.get(null), loaded[i++]);
            }
        }
        // Equal counts mean no polygon was added or left out.
        assertEquals(i, loaded.length);
        for (String level : new String[]{"countriesBuffer", "gridBuffer"}) {
            Field buffer = GlobeRenderer.class.getDeclaredField(level);
            buffer.setAccessible(true);
            // Both the country and grid vertex buffers must have been built by the time data is
            // ready.
            assertNotNull(level, buffer.get(GlobeRenderer.getInstance()));
        }
    }
}
