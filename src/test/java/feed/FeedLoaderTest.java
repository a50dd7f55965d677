/*
 * Serves the TLE fixture files from a local HTTP server and loads them through FeedLoader into a
 * SatelliteFeed's orbit list. A text file and a CSV that describe the same two element sets must
 * give the same names and, at one fixed instant, matching positions. The malformed record is
 * dropped. A fetch that gets an error status, or cannot connect at all, must throw IOException and
 * leave the orbits from the earlier load in place.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import astro.Coordinates;
import astro.PositionCalculator;
import astro.SDP4;
import astro.SGP4;
import com.veltavo.satellite.Satellite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedLoaderTest {
    /**
     * Started fresh before each test and closed after it.
     */
    private TleServer server;

    @Before
    public void start() throws Exception {
        server = new TleServer(new File(getClass().getResource("/tle").toURI()));
    }

    @After
    public void stop() {
        server.close();
    }

    // The TLE text holds a near-earth, a malformed and a deep-space record; the CSV holds the
    // same two element sets by its header's names.
    @Test
    public void loadsTleTextAndCsvIntoOrbits() throws IOException {
        String text = server.url("stations.txt"), csv = server.url("starlink.csv");
        SatelliteFeed feed = new SatelliteFeed(text);
        assertTrue(new FeedLoader(text, false).load(feed));
        // Two of the three records survive, because the malformed one is skipped.
        List<PositionCalculator> fromText = feed.orbits;
        assertEquals(2, fromText.size());
        assertEquals("SGP4 TEST", fromText.get(0).getElements().getName());
        // The near-earth record must get SGP4 and nothing more specific, and the deep-space one
        // must get SDP4.
        assertTrue(fromText.get(0) instanceof SGP4 && !(fromText.get(0) instanceof SDP4));
        assertTrue(fromText.get(1) instanceof SDP4);

        feed = new SatelliteFeed(csv);
        assertTrue(new FeedLoader(csv, false).load(feed));
        assertEquals(2, feed.orbits.size());
        // A fixed instant plus 360 minutes, so both propagations run six hours from the same
        // start.
        Date date = new Date(339291684114L + 360 * 60000);
        for (int i = 0; i < 2; i++) {
            assertEquals(fromText.get(i).getElements().getName(), feed.orbits.get(i).getElements().getName());
            Coordinates a = position(fromText.get(i), date), b = position(feed.orbits.get(i), date);
            assertEquals(a.getLatitude(), b.getLatitude(), 1e-6);
            assertEquals(a.getLongitude(), b.getLongitude(), 1e-6);
            // Altitude gets a looser bound than latitude and longitude.
            assertEquals(a.getAltitude(), b.getAltitude(), 1e-3);
        }
    }

    private static Coordinates position(PositionCalculator orbit, Date date) {
        // setDate comes first because getCoordinates reports the position for the last date set.
        orbit.setDate(date);
        return orbit.getCoordinates();
    }

    // A source that answers with an error, and then one that cannot be reached: both throw, and
    // the orbits held stay.
    @Test
    public void failedFetchThrowsAndKeepsOrbits() throws IOException {
        String url = server.url("stations.txt");
        SatelliteFeed feed = new SatelliteFeed(url);
        // This first load fills the feed with the two orbits that the failing loads must not wipe.
        new FeedLoader(url, true).load(feed);
        int port;
        // Port 0 asks for a free port. Closing the socket when the block ends leaves that port
        // with no listener, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        for (String failing : new String[]{server.url("missing.txt"), "http://127.0.0.1:" + port + "/stations.txt"}) {
            try {
                new FeedLoader(failing, true).load(feed);
                // Reached only if load returned instead of throwing.
                fail(failing);
            } catch (IOException expected) {
                assertEquals(2, feed.orbits.size());
            }
        }
    }
}
