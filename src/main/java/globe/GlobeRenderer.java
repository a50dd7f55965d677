/*
 * Turns lon/lat line data into direct float buffers of xyz vertices and draws them each frame as
 * GL10 client vertex arrays. The constructor builds latitude rings and their tick marks at once.
 * loadCountryData fills the country outline buffers at up to three detail levels within a
 * five-second budget, and sets dataLoaded last. updateSatellites builds the footprint, path and
 * satellite-line buffers for each of 25 steps and then sets ready. draw shows the latitude rings
 * until dataLoaded, then the chosen detail level with a grow-in animation driven by zoom, and adds
 * satellite overlays only once zoom reaches 1 and ready is set.
 */
package globe;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;

import com.veltavo.satellite.GeoPoint;
import com.veltavo.satellite.Satellite;

import geo.CountryOutlinesSmallest;
import geo.CountryOutlinesSmaller;
import geo.CountryOutlinesSmall;
import geo.CountryOutlinesMedium;
import geo.CountryOutlinesLarge;
import geo.CountryOutlinesLarger;
import geo.CountryOutlinesLargest;
import geo.StateBoundaries;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A single instance comes from getInstance. Callers pass geometry in through loadCountryData and
 * updateSatellites and call draw once per frame; every stroke is kept as a start-and-count pair so
 * one glDrawArrays call draws it as a line strip.
 */
public final class GlobeRenderer {

    private static GlobeRenderer instance;

    /**
     * Set by updateSatellites after every satellite buffer exists, and cleared by a null satellite
     * array; while it is set, further updates are ignored.
     */
    private boolean ready = false;
    /**
     * Volatile and written last in loadCountryData, so a thread that reads true also sees every
     * country buffer written before it.
     */
    public volatile boolean dataLoaded = false;
    /**
     * Kept from updateSatellites; draw colours footprint, path and line i from satellites[i].
     */
    private Satellite[] satellites;
    /**
     * Finest country detail level, or null if the time budget ran out before its pass.
     */
    private FloatBuffer ringsBufferA;
    /**
     * Middle detail level, or null if the time budget ran out before its pass.
     */
    private FloatBuffer ringsBufferB;
    /**
     * Country tick marks: each kept outline point gives a vertex on the unit sphere and a second
     * one raised to radius 10.
     */
    private FloatBuffer gridBuffer;
    /**
     * Coarsest country level, always built before dataLoaded is set.
     */
    private FloatBuffer countriesBuffer;
    /**
     * Indexed by step sfs, 0 to 24; each buffer holds two vertices per satellite.
     */
    private FloatBuffer[] satelliteBuffers;
    /**
     * Indexed by step sfs, 0 to 24; each buffer holds every satellite's footprint ring for that
     * step, one after another.
     */
    private FloatBuffer[] footprintBuffers;
    private FloatBuffer pathBuffer;
    /**
     * Shaped [satellite][step][lon, lat, ...]; draw recomputes each ring's vertex count and start
     * offset from these lengths.
     */
    private double[][][] footprintRings;
    /**
     * Shaped [satellite][lon, lat, ...]; draw uses the lengths to find each path in pathBuffer.
     */
    private double[][] paths;
    /**
     * Outline colour components in the range 0 to 1, white until setColor is called.
     */
    private float colorR = 1;
    private float colorG = 1;
    private float colorB = 1;

    /**
     * Number of ints used in coastStrokes, two per stroke, so draw loops step by 2 up to it.
     */
    private int coastStrokeCount = 0;

    /**
     * Latitude rings at radius 0.5, drawn while the country data is still loading.
     */
    private float[] coastlineVertices = null;
    private int[] coastStrokes;
    private FloatBuffer coastlineBuffer;
    /**
     * Number of ints used in ringStrokesA, two per stroke.
     */
    private int ringCountA = 0;
    private int[] ringStrokesA;
    private float[] ringsVerticesA = null;
    private int ringCountB = 0;
    private int[] ringStrokesB;
    private float[] ringsVerticesB = null;
    /**
     * Number of ints used in countryStrokeRanges, two per stroke.
     */
    private int countryCount = 0;
    private int[] countryStrokeRanges; // [first vertex, vertex count] pairs
    private float[] countryVertices = null;
    /**
     * Total vertices written to gridVertices, two per tick.
     */
    private int gridCount = 0;

    private float[] gridVertices = null;
    /**
     * Total vertices written to graticuleVertices, two per tick.
     */
    private int graticuleCount = 0;
    private float[] graticuleVertices = null;
    private FloatBuffer graticuleBuffer;

    /**
     * Shaped [outline][ring][lon, lat, lon, lat, ...], filled by reflection in loadCountryData.
     */
    private double[][][] countryPolygons;
    private double[][][] graticulePolygons;
    /**
     * Vertices trimmed from the end of each loading-ring stroke; it counts down from 36 and wraps,
     * so the rings seem to grow and then restart.
     */
    private int frameCountdown = 36;
    /**
     * Divisor for stroke lengths during the grow-in animation; it starts at 40 and shrinks each
     * frame, and at 1 or below strokes draw in full and the satellite overlays appear.
     */
    private float zoom = 40;
    /**
     * Vertex stride between drawn country ticks; each value it takes is even, so every draw starts
     * on a surface vertex.
     */
    private int dashStep = 2;
    /**
     * First tick vertex drawn; it moves forward by one tick on each animated frame.
     */
    private int gridStart = 2;
    /**
     * Lets draw skip footprints and paths while still drawing the satellite lines.
     */
    boolean showFootprintsAndPaths = true;

    private GlobeRenderer() {
        // InitThread is started first and receives this instance while the fields below are still
        // being filled.
        new InitThread(this).start();

        // Sixteen rings, at latitudes -80 to 70 in steps of 10; each has 36 points from longitude
        // -180 to 170, so 72 doubles.
        graticulePolygons = new double[16][1][72];

        int pos = 0;
        int idx = 0;
        try {
            for (int lat = -80; lat < 80; lat += 10) {
                idx = 0;
                for (int lon = -180; lon < 180; lon += 10) {
                    graticulePolygons[pos][0][idx++] = lon;
                    graticulePolygons[pos][0][idx++] = lat;
                }
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "failed loading rings, ring:" + pos + " coord:" + idx, e);
        }

        // Worst-case size: a 72-double ring gives 36 vertices, or 108 floats, so the 16 rings need
        // 1728 floats.
        int ringTotal = 0;
        pos = 0;
        for (int gpi = 0; gpi < graticulePolygons.length; gpi++) {
            ringTotal += graticulePolygons[gpi].length; // one stroke per ring
            for (int gri = 0; gri < graticulePolygons[gpi].length; gri++) {
                // three floats for every lon/lat pair
                pos += graticulePolygons[gpi][gri].length / 2;
                pos += graticulePolygons[gpi][gri].length;
            }
        }
        coastlineVertices = new float[pos];
        coastStrokes = new int[ringTotal * 2]; // offset + count per ring

        int vi = 0;
        int ci = 0;
        for (int gpi = 0; gpi < graticulePolygons.length; gpi++) {
            for (int gri = 0; gri < graticulePolygons[gpi].length; gri++) {
                // Tolerance 10, at least one vertex, radius 0.5. Every point of the latitude 0
                // ring has latitude 0, which appendSurfaceVertex skips, so that ring yields no
                // stroke; points at longitude 0 are also dropped from every ring.
                int next = buildCoastSimplify(graticulePolygons[gpi][gri], coastlineVertices, vi, 10, 1, 0.5);
                // triCount is the number of vertices written, three floats each. ci is the running
                // vertex index, so each stroke records where it starts in the shared buffer.
                int triCount = (next - vi) / 3;
                // A discarded ring comes back with vi unchanged and gets no stroke entry.
                if (triCount > 0) {
                    coastStrokes[coastStrokeCount++] = ci;
                    coastStrokes[coastStrokeCount++] = triCount;
                    ci += triCount;
                }
                vi = next;
            }
        }

        // Twice the coastline size, because appendSimplifiedGridLine writes six floats per kept
        // point: a surface vertex and one at radius 1.05.
        graticuleVertices = new float[coastlineVertices.length * 2];
        pos = 0;
        int gridPos = 0;
        for (int gpi = 0; gpi < graticulePolygons.length; gpi++) {
            for (int gri = 0; gri < graticulePolygons[gpi].length; gri++) {
                // Tolerance 10000, with ticks from the unit sphere out to radius 1.05; only the
                // vertex total is kept, as ticks are drawn by stride, not by stroke.
                gridPos = appendSimplifiedGridLine(graticulePolygons[gpi][gri], graticuleVertices, gridPos, 10000, 1.05);
                int triCount = (gridPos - pos) / 3;
                if (triCount > 0) {
                    graticuleCount += triCount;
                }
                pos = gridPos;
            }
        }

        // glVertexPointer reads client arrays from a direct buffer in native byte order. The
        // position is reset to 0 after put so GL reads from the first float.
        ByteBuffer buffer = ByteBuffer.allocateDirect(coastlineVertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        coastlineBuffer = buffer.asFloatBuffer();
        coastlineBuffer.put(coastlineVertices);
        ((Buffer) coastlineBuffer).position(0);

        buffer = ByteBuffer.allocateDirect(graticuleVertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        graticuleBuffer = buffer.asFloatBuffer();
        graticuleBuffer.put(graticuleVertices);
        ((Buffer) graticuleBuffer).position(0);

        // satellite line buffers are built in updateSatellites() via buildSatelliteVertices()
    }

    /**
     * Each static field of the eight outline classes must hold a double[][] of rings, read with
     * get(null). The groups are copied in the order shown, which is what lets largestStart mark
     * where the largest outlines begin.
     */
    static void loadCountryData(GlobeRenderer instance) {

        Field[] stateFields = StateBoundaries.class.getDeclaredFields();
        Field[] smallestFields = CountryOutlinesSmallest.class.getDeclaredFields();
        Field[] smallerFields = CountryOutlinesSmaller.class.getDeclaredFields();
        Field[] smallFields = CountryOutlinesSmall.class.getDeclaredFields();
        Field[] mediumFields = CountryOutlinesMedium.class.getDeclaredFields();
        Field[] largeFields = CountryOutlinesLarge.class.getDeclaredFields();
        Field[] largerFields = CountryOutlinesLarger.class.getDeclaredFields();
        Field[] largestFields = CountryOutlinesLargest.class.getDeclaredFields();
        // One slot per declared field across all eight classes.
        instance.countryPolygons = new double[stateFields.length + smallestFields.length + smallerFields.length + smallFields.length + mediumFields.length + largeFields.length + largerFields.length + largestFields.length][][];

        int pos = 0;
        int idx = 0;
        // An exception stops the rest of this group and is logged; the next group then continues
        // at pos, so slots at the end of the array stay null.
        try {
            for (; idx < stateFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) stateFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        try {
            for (idx = 0; idx < smallestFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) smallestFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        try {
            for (idx = 0; idx < smallerFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) smallerFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        try {
            for (idx = 0; idx < smallFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) smallFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        try {
            for (idx = 0; idx < mediumFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) mediumFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        try {
            for (idx = 0; idx < largeFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) largeFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        try {
            for (idx = 0; idx < largerFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) largerFields[idx].get(null);
                pos++;
            }
        } catch (Exception e) {
            Log.e("Globe", "loading countries", e);
        }

        // pos now equals the first index of the CountryOutlinesLargest group. Indices from
        // largestStart on, which all lie in that group, get their own tolerances in the passes below.
        int largestStart = pos;

        // Errors in this group are caught and dropped without a log entry.
        try {
            for (idx = 0; idx < largestFields.length; idx++) {
                instance.countryPolygons[pos] = (double[][]) largestFields[idx].get(null);
                pos++;
            }
        } catch (Exception ignored) {
        }

        // Each lon/lat pair becomes one xyz vertex (three floats).
        int totalRings = 0;
        // As in the constructor, each ring of n doubles needs 1.5 × n floats; for example, 100
        // doubles become 50 vertices and 150 floats.
        int totalVertices = 0;
        for (int gpi = 0; gpi < instance.countryPolygons.length; gpi++) {
            totalRings += instance.countryPolygons[gpi].length;
            for (int gri = 0; gri < instance.countryPolygons[gpi].length; gri++) {
                int ringSize = instance.countryPolygons[gpi][gri].length;
                totalVertices += ringSize / 2;
                totalVertices += ringSize;
            }
        }
        // Sized for the worst case, where nothing is simplified away. The A and B passes reuse
        // this size; the grid takes twice it, as appendSimplifiedGridLine writes two vertices per
        // kept point.
        instance.countryVertices = new float[totalVertices];
        instance.countryStrokeRanges = new int[totalRings * 2]; // offset + count per stroke
        instance.gridVertices = new float[totalVertices * 2];

        int vi = 0;
        int si = 0;
        int gridPos = 0;
        int gridEntries = 0;
        // Start of the time budget; the reflection above is not counted.
        long loadStart = SystemClock.elapsedRealtime();
        for (int gpi = 0; gpi < instance.countryPolygons.length; gpi++) {
            for (int gri = 0; gri < instance.countryPolygons[gpi].length; gri++) {
                // Base level: tolerance 60000 for the largest outlines and 20000 for the rest, at
                // least 6 vertices per stroke, radius 1.
                int next = buildCoastSimplify(instance.countryPolygons[gpi][gri], instance.countryVertices, vi,
                        gpi >= largestStart ? 60000 : 20000, 6, 1);
                int triCount = (next - vi) / 3;
                if (triCount > 0) {
                    instance.countryStrokeRanges[instance.countryCount++] = si;
                    instance.countryStrokeRanges[instance.countryCount++] = triCount;
                    si += triCount;
                }
                // Ticks for the same ring, tolerance 200000, running from radius 1 out to radius
                // 10. A ring with fewer than five tick vertices adds none.
                int nextGrid = appendSimplifiedGridLine(instance.countryPolygons[gpi][gri], instance.gridVertices, gridPos, 200000, 10);
                triCount = (nextGrid - gridPos) / 3;
                if (triCount > 0) {
                    gridEntries += triCount;
                    // gridCount ends up as the total number of tick vertices written by this loop.
                    instance.gridCount = gridEntries;
                }
                gridPos = nextGrid;
                vi = next;
            }
        }

        // Measure how long this part took on the actual device.
        boolean hasTimeForMore = SystemClock.elapsedRealtime() - loadStart < 5000;

        // Each finer pass runs only if the work since loadStart took under 5000 ms, and the check
        // is repeated before each pass. A skipped level leaves its arrays and buffer null.
        if (hasTimeForMore) {
            instance.ringsVerticesB = new float[totalVertices];
            instance.ringStrokesB = new int[totalRings * 2];
            vi = 0;
            si = 0;

            for (int gpi = 0; gpi < instance.countryPolygons.length; gpi++) {
                for (int gri = 0; gri < instance.countryPolygons[gpi].length; gri++) {
                    // Middle level: tolerance 30000 for the largest outlines and 5000 for the
                    // rest, at least 5 vertices per stroke.
                    int next = buildCoastSimplify(instance.countryPolygons[gpi][gri], instance.ringsVerticesB, vi,
                            gpi >= largestStart ? 30000 : 5000, 5, 1.0);
                    int triCount = (next - vi) / 3;
                    if (triCount > 0) {
                        instance.ringStrokesB[instance.ringCountB++] = si;
                        instance.ringStrokesB[instance.ringCountB++] = triCount;
                        si += triCount;
                    }
                    vi = next;
                }
            }
        }

        // This check also counts the B pass, so level A is built only if the base and B passes
        // together finished within the budget.
        hasTimeForMore = SystemClock.elapsedRealtime() - loadStart < 5000;
        if (hasTimeForMore) {
            instance.ringsVerticesA = new float[totalVertices];
            instance.ringStrokesA = new int[totalRings * 2];
            vi = 0;
            si = 0;
            for (int gpi = 0; gpi < instance.countryPolygons.length; gpi++) {
                for (int gri = 0; gri < instance.countryPolygons[gpi].length; gri++) {
                    // Finest level: tolerance 1000 for the largest outlines and 10 for the rest.
                    int next = buildCoastSimplify(instance.countryPolygons[gpi][gri], instance.ringsVerticesA, vi,
                            gpi >= largestStart ? 1000 : 10, 5, 1.0);
                    int triCount = (next - vi) / 3;
                    if (triCount > 0) {
                        instance.ringStrokesA[instance.ringCountA++] = si;
                        instance.ringStrokesA[instance.ringCountA++] = triCount;
                        si += triCount;
                    }
                    vi = next;
                }
            }
        }

        // Buffers are built only for levels that ran; draw falls back from a null buffer to the
        // next coarser level.
        if (instance.ringsVerticesA != null) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(instance.ringsVerticesA.length * 4);
            buffer.order(ByteOrder.nativeOrder());
            instance.ringsBufferA = buffer.asFloatBuffer();
            instance.ringsBufferA.put(instance.ringsVerticesA);
            ((Buffer) instance.ringsBufferA).position(0);
        }

        if (instance.ringsVerticesB != null) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(instance.ringsVerticesB.length * 4);
            buffer.order(ByteOrder.nativeOrder());
            instance.ringsBufferB = buffer.asFloatBuffer();
            instance.ringsBufferB.put(instance.ringsVerticesB);
            ((Buffer) instance.ringsBufferB).position(0);
        }

        // The base level is always built, so case 2 in draw has data once dataLoaded is true.
        ByteBuffer buffer = ByteBuffer.allocateDirect(instance.countryVertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        instance.countriesBuffer = buffer.asFloatBuffer();
        instance.countriesBuffer.put(instance.countryVertices);
        ((Buffer) instance.countriesBuffer).position(0);

        buffer = ByteBuffer.allocateDirect(instance.gridVertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        instance.gridBuffer = buffer.asFloatBuffer();
        instance.gridBuffer.put(instance.gridVertices);
        ((Buffer) instance.gridBuffer).position(0);

        // Written last; draw switches from the latitude rings to the outlines once it reads true.
        instance.dataLoaded = true;
    }

    /**
     * One path per satellite, raised to radius 1 + offsets[i]; height 25 cancels the / 25 in
     * appendRing. offsets needs at least polygons.length entries.
     */
    private void buildPathBuffer(double[][] polygons, double[] offsets) {
        // Kept so draw can compute each path's start offset and vertex count from its length.
        paths = polygons;
        int bufSize = 0;
        for (int i = 0; i < polygons.length; i++) {
            // three floats for every lon/lat pair
            bufSize += polygons[i].length;
            bufSize += polygons[i].length / 2;
        }
        float[] verts = new float[bufSize];
        int pos = 0;
        for (int i = 0; i < polygons.length; i++) {
            // appendRing writes every pair, so path i adds exactly length / 2 vertices. For
            // example, offsets[i] = 0.2 places path i at radius 1.2.
            pos = appendRing(polygons[i], verts, pos, 25f, offsets[i]);
        }
        ByteBuffer buf = ByteBuffer.allocateDirect(bufSize * 4);
        buf.order(ByteOrder.nativeOrder());
        pathBuffer = buf.asFloatBuffer();
        pathBuffer.put(verts);
        ((Buffer) pathBuffer).position(0);
    }

    /**
     * Maps degrees onto a sphere of the given radius, with y toward latitude 90; lon 90, lat 45
     * and radius 1 give about (0, 0.707, 0.707). A point whose longitude or latitude is exactly 0
     * writes nothing and returns pos unchanged, which also drops the zeroed start of the
     * simplifiers' window.
     */
    public final static int appendSurfaceVertex(final GeoPoint gp, int pos, float[] vertices, double radius) {
        if (gp.longitude != 0 && gp.latitude != 0) {
            double _lon = gp.longitude * (Math.PI / 180);
            double _lat = gp.latitude * (Math.PI / 180);
            vertices[pos++] = (float) (radius * -Math.cos(_lat) * Math.cos(_lon));
            vertices[pos++] = (float) (radius * Math.sin(_lat));
            vertices[pos++] = (float) (radius * Math.cos(_lat) * Math.sin(_lon));
        }
        return pos;
    }

    /**
     * Uses the same mapping but writes two vertices, six floats: one on the unit sphere and one in
     * the same direction at radius plot_Height, so each pair forms a radial tick. A zero longitude
     * or latitude again writes nothing.
     */
    public final static int appendSurfaceVertexPair(final GeoPoint gr, int pos, float[] vertices, double plot_Height) {
        if (gr.longitude != 0 && gr.latitude != 0) {
            double longitude = gr.longitude * (Math.PI / 180);
            double latitude = gr.latitude * (Math.PI / 180);
            vertices[pos++] = (float) (1 * -Math.cos(latitude) * Math.cos(longitude));
            vertices[pos++] = (float) (1 * Math.sin(latitude));
            vertices[pos++] = (float) (1 * Math.cos(latitude) * Math.sin(longitude));
            vertices[pos++] = (float) (plot_Height * -Math.cos(latitude) * Math.cos(longitude));
            vertices[pos++] = (float) (plot_Height * Math.sin(latitude));
            vertices[pos++] = (float) (plot_Height * Math.cos(latitude) * Math.sin(longitude));
        }
        return pos;
    }

    /**
     * polygons[i] must hold at least 25 rings, one per step, and offsets needs one entry per
     * satellite. Step sfs places ring i at radius sfs × offsets[i] / 25 + 1, so at step 0 every
     * footprint lies on the surface, and at step 24 an offset of 0.5 gives 1.48.
     */
    private void buildFootprintBuffers(double[][][] polygons, double[] offsets) {
        footprintRings = polygons;
        // Sized to match the 25 buffers built in updateSatellites, so draw can use one sfs for
        // both.
        footprintBuffers = new FloatBuffer[25];
        for (int sfs = 0; sfs < 25; sfs++) {
            int bufSize = 0;
            for (int i = 0; i < polygons.length; i++) {
                // three floats for every lon/lat pair
                bufSize += polygons[i][sfs].length;
                bufSize += polygons[i][sfs].length / 2;
            }
            float[] verts = new float[bufSize];
            int pos = 0;
            for (int i = 0; i < polygons.length; i++) {
                // Rings are appended satellite by satellite, which fixes the order draw must walk
                // them in to find each offset.
                pos = appendRing(polygons[i][sfs], verts, pos, sfs, offsets[i]);
            }
            ByteBuffer buf = ByteBuffer.allocateDirect(bufSize * 4);
            buf.order(ByteOrder.nativeOrder());
            footprintBuffers[sfs] = buf.asFloatBuffer();
            footprintBuffers[sfs].put(verts);
            ((Buffer) footprintBuffers[sfs]).position(0);
        }
    }

    /**
     * The first call runs the constructor, which starts InitThread and builds the latitude rings;
     * later calls return that same instance.
     */
    public static GlobeRenderer getInstance() {
        if (instance == null)
            instance = new GlobeRenderer();
        return instance;
    }

    // Reads lon/lat ring data and writes xyz vertex triplets into verts at pos, raised by height * offset / 25.
    private static int appendRing(double[] ring, float[] verts, int pos, float height, double offset) {
        double _lon, _lat;
        // With height 25 and offset 0.2 this gives 1.2; with height 0 it gives 1. Unlike
        // appendSurfaceVertex, every pair is written, zeros included, so a ring always adds length
        // / 2 vertices.
        double plot_Height = (height * offset / 25) + 1;
        int i = 0;
        while (i < ring.length) {
            _lon = ring[i++] * Math.PI / 180;
            _lat = ring[i++] * Math.PI / 180;
            verts[pos++] = (float) (plot_Height * -Math.cos(_lat) * Math.cos(_lon));
            verts[pos++] = (float) (plot_Height * Math.sin(_lat));
            verts[pos++] = (float) (plot_Height * Math.cos(_lat) * Math.sin(_lon));
        }
        return pos;
    }

    /**
     * Walks the lon/lat pairs with a three-point window (prev, current, item) that starts at 0,0.
     * Each outer step shifts the window, reads one pair and appends prev. While
     * GeoPoint.isWithinRange(prev, current, item, tolerance) returns true, current is replaced by
     * item and another pair is read, so the replaced points never become prev and are left out. A
     * tolerance of 0 or less keeps every point. Returns the new write position, or start if fewer
     * than minVerts vertices were written.
     */
    private static int buildCoastSimplify(double[] ring, float[] vertices, int pos, int tolerance, int minVerts, double elevation) {
        int longLength = ring.length;
        GeoPoint gpPrev = new GeoPoint();
        GeoPoint gpCurrent = new GeoPoint();
        GeoPoint gpItem = new GeoPoint();
        int i = 0;
        int start = pos;
        // i steps by two, so the ring must hold whole lon/lat pairs.
        while (i < longLength - 1) {
            gpPrev.longitude = gpCurrent.longitude;
            gpPrev.latitude = gpCurrent.latitude;
            gpCurrent.longitude = gpItem.longitude;
            gpCurrent.latitude = gpItem.latitude;
            gpItem.longitude = ring[i++];
            gpItem.latitude = ring[i++];
            pos = appendSurfaceVertex(gpPrev, pos, vertices, elevation);
            if (tolerance > 0) {
                while (GeoPoint.isWithinRange(gpPrev, gpCurrent, gpItem, tolerance)) {
                    gpCurrent.longitude = gpItem.longitude;
                    gpCurrent.latitude = gpItem.latitude;
                    // At the end of the ring the window stops moving and the outer loop ends.
                    if (i < longLength - 1) {
                        gpItem.longitude = ring[i++];
                        gpItem.latitude = ring[i++];
                    } else {
                        break;
                    }
                }
            }
        }
        // Output lags input by two points, so the last current and item are appended here.
        pos = appendSurfaceVertex(gpCurrent, pos, vertices, elevation);
        pos = appendSurfaceVertex(gpItem, pos, vertices, elevation);
        // (pos - start) / 3 is the number of vertices written; below minVerts the whole stroke is
        // discarded by returning start.
        if ((pos - start) / 3 < minVerts) {
            return start;
        }
        return pos;
    }

    /**
     * verts must hold six floats per satellite. Each satellite gets a surface vertex and a raised
     * one, with no zero check, so draw can step by two vertices per satellite.
     */
    private static void buildSatelliteVertices(Satellite[] sats, int sfs, float[] verts) {
        int i = 0;
        int sw = 0;
        while (i < sats.length) {
            double _lon = sats[i].getLongitude() * Math.PI / 180;
            double _lat = sats[i].getLatitude() * Math.PI / 180;
            verts[sw++] = (float) (1 * -Math.cos(_lat) * Math.cos(_lon));
            verts[sw++] = (float) (1 * Math.sin(_lat));
            verts[sw++] = (float) (1 * Math.cos(_lat) * Math.sin(_lon));
            // Radius grows with altitude and with a factor that falls from 1.05 at step 0 to 1.002
            // at step 24. For example, altitude 637800 at step 0 gives 1.1 × 1.05 = 1.155.
            double plot_height = ((sats[i].getAltitude() / 6.378E6 + 1) * ((float) (25 - sfs) / 500 + 1));
            // An altitude below 1 collapses the line onto its ground point.
            if (sats[i].getAltitude() < 1) {
                plot_height = 1;
            }
            verts[sw++] = (float) (plot_height * -Math.cos(_lat) * Math.cos(_lon));
            verts[sw++] = (float) (plot_height * Math.sin(_lat));
            verts[sw++] = (float) (plot_height * Math.cos(_lat) * Math.sin(_lon));
            i++;
        }
    }

    /**
     * Uses the same window walk as buildCoastSimplify but always simplifies, and writes a
     * surface-and-raised pair for each kept point, so vertex totals are always even.
     */
    private static int appendSimplifiedGridLine(double[] ring, float[] vertices, int pos, int tolerance, double elevation) {
        int longLength = ring.length;
        GeoPoint gpPrev = new GeoPoint();
        GeoPoint gpCurrent = new GeoPoint();
        GeoPoint gpItem = new GeoPoint();
        int i = 0;
        int start = pos;
        while (i < longLength - 1) {
            gpPrev.longitude = gpCurrent.longitude;
            gpPrev.latitude = gpCurrent.latitude;
            gpCurrent.longitude = gpItem.longitude;
            gpCurrent.latitude = gpItem.latitude;
            gpItem.longitude = ring[i++];
            gpItem.latitude = ring[i++];
            pos = appendSurfaceVertexPair(gpPrev, pos, vertices, elevation);
            while (GeoPoint.isWithinRange(gpPrev, gpCurrent, gpItem, tolerance)) {
                gpCurrent.longitude = gpItem.longitude;
                gpCurrent.latitude = gpItem.latitude;
                if (i < longLength - 1) {
                    gpItem.longitude = ring[i++];
                    gpItem.latitude = ring[i++];
                } else {
                    break;
                }
            }
        }
        pos = appendSurfaceVertexPair(gpCurrent, pos, vertices, elevation);
        pos = appendSurfaceVertexPair(gpItem, pos, vertices, elevation);
        // Four or fewer vertices, that is two ticks or fewer, discards the ring.
        if ((pos - start) / 3 < 5)
            return start;
        return pos;
    }

    /**
     * A null array clears ready. Otherwise, once ready is set, later calls return at once and keep
     * the old buffers until a null call resets the flag. The rings, paths and offsets are matched
     * to satellites by index, so draw needs sats.length to be at least footprintRings.length and
     * paths.length.
     */
    public final synchronized void updateSatellites(Satellite[] sats, double[][][] footprintRings, double[][] paths, int extra, double[] offsets) {
        if (sats == null) {
            ready = false;
            return;
        }
        if (ready)
            return;
        buildFootprintBuffers(footprintRings, offsets);
        buildPathBuffer(paths, offsets);
        satellites = sats;
        satelliteBuffers = new FloatBuffer[25];
        // One satellite buffer per step from 0 to 24, matching the footprint buffers.
        for (int sfs = 0; sfs < 25; sfs++) {
            int satFloats = sats.length * 6; // 2 vertices × 3 floats per satellite
            float[] verts = new float[satFloats];
            buildSatelliteVertices(sats, sfs, verts);
            // Float.SIZE is 32 bits, so this allocates four bytes per float.
            ByteBuffer buf = ByteBuffer.allocateDirect(satFloats * Float.SIZE / 8);
            buf.order(ByteOrder.nativeOrder());
            satelliteBuffers[sfs] = buf.asFloatBuffer();
            satelliteBuffers[sfs].put(verts);
            ((Buffer) satelliteBuffers[sfs]).position(0);
        }
        // Set only after all three buffer sets exist.
        ready = true;
    }

    /**
     * sfs selects which of the 25 prebuilt step buffers to draw and must be from 0 to 24. quality
     * selects the outline detail, and fps controls how fast the grow-in animation runs.
     */
    public final void draw(GL10 gl, int sfs, int quality, int fps) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glClearColor(0, 0, 0, 0.5f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        if (!dataLoaded) {
            // draw the latitude rings while the country data is still loading
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, coastlineBuffer);
            if (coastStrokes != null) {
                gl.glColor4f(1, 1, 1, 0.4f);
                // frameCountdown wraps from below 1 back to 36, and each stroke drops that many
                // vertices from its end, so the rings lengthen by one vertex per frame and then
                // restart.
                if (frameCountdown < 1) frameCountdown = 36;
                gl.glColor4f(1, 1, 1, 0.9f);
                for (int si = 0; si < coastStrokeCount; si += 2) {
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, coastStrokes[si], coastStrokes[si + 1] - frameCountdown);
                }
            }
            frameCountdown--;
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, graticuleBuffer);
            gl.glColor4f(1, 1, 1, 0.6f);
            // Ticks start at gridStart and step by four vertices, drawing two each time, so every
            // second tick is shown. This branch never moves gridStart.
            for (int gridDrawPos = gridStart; gridDrawPos < graticuleCount; gridDrawPos += 4)
                gl.glDrawArrays(GL10.GL_LINE_STRIP, gridDrawPos, 2);

            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        } else {
            gl.glColor4f(colorR, colorG, colorB, .95f);

            // quality picks the detail level: 0 uses ringsBufferA, 1 uses ringsBufferB, and 2 uses the
            // base country buffer. A level skipped by the time budget in loadCountryData falls
            // through to the next. countriesBuffer is built before dataLoaded is set, so case 2
            // has data.
            switch (quality) {
                case 0:
                    if (ringsBufferA != null) {
                        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, ringsBufferA);
                        if (ringStrokesA != null) {
                            // While zoom > 1, each stroke draws only count / zoom vertices. A
                            // 120-vertex stroke shows 3 vertices at zoom 40 and 60 at zoom 2, so
                            // the outlines grow in as zoom falls.
                            if (zoom > 1) {
                                gl.glColor4f(colorR, colorG, colorB, 1.0f);
                                for (int si = 0; si < ringCountA; si += 2) {
                                    gl.glDrawArrays(GL10.GL_LINE_STRIP, ringStrokesA[si], (int) (ringStrokesA[si + 1] / zoom));
                                }
                            } else {
                                for (int si = 0; si < ringCountA; si += 2) {
                                    gl.glDrawArrays(GL10.GL_LINE_STRIP, ringStrokesA[si], ringStrokesA[si + 1]);
                                }
                            }
                        }
                        // zoom shrinks by a share that depends on fps: a tenth below 30, a
                        // fortieth below 55, and a hundredth otherwise. Starting from 40, it
                        // reaches 1 in about 36, 146 or 367 frames, so slower frame rates finish
                        // the animation in fewer frames.
                        if (zoom > 1) {
                            if (fps < 30) {
                                zoom -= (zoom / 10);
                                // dashStep is always even and gridStart moves in steps of 2, so
                                // every drawn pair runs from a surface vertex to its raised twin.
                                dashStep = 16;
                            } else if (fps < 55) {
                                zoom -= (zoom / 40);
                                dashStep = 10;
                            } else {
                                zoom -= (zoom / 100);
                                dashStep = 6;
                            }
                            gl.glLineWidth(1);
                            gl.glColor4f(colorR, colorG, colorB, 0.8f);
                            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, gridBuffer);
                            // gridStart advances one tick per frame, so ticks vanish from the
                            // start of the buffer while the animation runs.
                            if (gridStart < gridCount)
                                gridStart += 2;
                            for (int gridDrawPos = gridStart; gridDrawPos < gridCount; gridDrawPos += dashStep) { // each tick is one pair of vertices
                                gl.glDrawArrays(GL10.GL_LINE_STRIP, gridDrawPos, 2);
                            }
                        }
                        break;
                    }
                    // fall through if ringsBufferA not ready yet
                case 1:
                    // Same drawing and timing as case 0, using the middle detail level.
                    if (ringsBufferB != null) {
                        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, ringsBufferB);
                        if (ringStrokesB != null) {
                            if (zoom > 1) {
                                gl.glColor4f(colorR, colorG, colorB, 1.0f);
                                for (int si = 0; si < ringCountB; si += 2) {
                                    gl.glDrawArrays(GL10.GL_LINE_STRIP, ringStrokesB[si], (int) (ringStrokesB[si + 1] / zoom));
                                }
                            } else {
                                for (int si = 0; si < ringCountB; si += 2) {
                                    gl.glDrawArrays(GL10.GL_LINE_STRIP, ringStrokesB[si], ringStrokesB[si + 1]);
                                }
                            }
                        }
                        if (zoom > 1) {
                            if (fps < 30) {
                                zoom -= (zoom / 10);
                                dashStep = 16;
                            } else if (fps < 55) {
                                zoom -= (zoom / 40);
                                dashStep = 10;
                            } else {
                                zoom -= (zoom / 100);
                                dashStep = 6;
                            }
                            gl.glLineWidth(1);
                            gl.glColor4f(colorR, colorG, colorB, 0.8f);
                            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, gridBuffer);
                            if (gridStart < gridCount)
                                gridStart += 2;
                            for (int gridDrawPos = gridStart; gridDrawPos < gridCount; gridDrawPos += dashStep) { // each tick is one pair of vertices
                                gl.glDrawArrays(GL10.GL_LINE_STRIP, gridDrawPos, 2);
                            }
                        }
                        break;
                    }
                    // fall through if ringsBufferB not ready yet
                case 2:
                    // Coarsest level; countryStrokeRanges is filled before dataLoaded is set.
                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, countriesBuffer);
                    if (countryStrokeRanges != null) {
                        if (zoom > 1) {
                            gl.glColor4f(colorR, colorG, colorB, 1.0f);
                            for (int ai = 0; ai < countryCount; ai += 2) {
                                gl.glDrawArrays(GL10.GL_LINE_STRIP, countryStrokeRanges[ai], (int) (countryStrokeRanges[ai + 1] / zoom));
                            }
                        } else {
                            for (int ai = 0; ai < countryCount; ai += 2) {
                                gl.glDrawArrays(GL10.GL_LINE_STRIP, countryStrokeRanges[ai], countryStrokeRanges[ai + 1]);
                            }
                        }
                    }
                    if (zoom > 1) {
                        // Here zoom always drops by a tenth and ticks are drawn every sixteen
                        // vertices, whatever the fps.
                        zoom -= (zoom / 10);
                        gl.glLineWidth(1);
                        gl.glColor4f(colorR, colorG, colorB, 0.8f);
                        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, gridBuffer);
                        if (gridStart < gridCount)
                            gridStart += 2;
                        for (int gridDrawPos = gridStart; gridDrawPos < gridCount; gridDrawPos += 16) // each tick is one pair of vertices
                            gl.glDrawArrays(GL10.GL_LINE_STRIP, gridDrawPos, 2);
                        break;
                    }
                    break;
                default:
                    break;
            }

            // Satellite overlays wait until the grow-in animation has ended and updateSatellites
            // has built the buffers.
            if (ready && zoom <= 1) {
                if (showFootprintsAndPaths) {
                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, footprintBuffers[sfs]);
                    int off = 0;
                    // Polygon bk is coloured by satellite bk, so there must be at least as many
                    // satellites as footprints. off advances by length / 2 because appendRing
                    // wrote every pair.
                    for (int bk = 0; bk < footprintRings.length; bk++) {
                        WavelengthColor polyColor = satellites[bk].getFootprint();
                        gl.glColor4f(polyColor.red, polyColor.green, polyColor.blue, 1f);
                        // Offsets add up in the order buildFootprintBuffers wrote the rings, so
                        // this loop must walk satellites in that same order.
                        int count = footprintRings[bk][sfs].length / 2;
                        gl.glDrawArrays(GL10.GL_LINE_STRIP, off, count);
                        off += count;
                    }

                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, pathBuffer);
                    off = 0;
                    // Path pk starts where path pk - 1 ended, in the order buildPathBuffer wrote
                    // them.
                    for (int pk = 0; pk < paths.length; pk++) {
                        WavelengthColor polyColor = satellites[pk].getFootprint();
                        gl.glColor4f(polyColor.red, polyColor.green, polyColor.blue, 1f);
                        int count = paths[pk].length / 2;
                        gl.glDrawArrays(GL10.GL_LINE_STRIP, off, count);
                        off += count;
                    }
                }

                // a line from the ground up to each satellite
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, satelliteBuffers[sfs]);
                int off = 0;
                // Each line is a ground vertex followed by a raised one, written by
                // buildSatelliteVertices for step sfs.
                for (int bds = 0; bds < satellites.length; bds++) {
                    WavelengthColor polyColor = satellites[bds].getFootprint();
                    gl.glColor4f(polyColor.red, polyColor.green, polyColor.blue, 1f);
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, off, 2); // 2 verts per satellite
                    off += 2;
                }
            }

            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }

    /**
     * Enabling restarts the grow-in from zoom 40, with ticks starting again from vertex 2.
     * Disabling sets zoom to 1, so the next frame draws full outlines and, if ready, the overlays;
     * gridStart keeps its value.
     */
    public final void setAnimated(boolean enabled) {
        if (enabled) {
            zoom = 40;
            gridStart = 2;
        } else {
            zoom = 1;
        }
    }

    /**
     * Alpha is ignored because draw sets its own. For example, 0xFF336699 gives 51, 102 and 153,
     * which become 0.2, 0.4 and 0.6.
     */
    public final void setColor(int color) {
        colorR = Color.red(color) / 255F;
        colorG = Color.green(color) / 255F;
        colorB = Color.blue(color) / 255F;
    }
}
