/*
 * Fetches a feed over HTTP, splits it into records by line and builds one propagator per record:
 * SDP4 for deep-space elements and SGP4 otherwise. load decides whether a fetch is due from the
 * held orbits and SatelliteFeed.loadTime, and on success replaces SatelliteFeed's shared lists.
 * Records that fail to parse are logged and dropped, so a partly bad feed still loads its good
 * records.
 */
package feed;

import android.util.Log;

import astro.OrbitalElements;
import astro.PositionCalculator;
import astro.SDP4;
import astro.SGP4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Downloads a source's element sets, either 3-line TLE text (name, line 1, line 2) or CSV with a
 * header line, and turns each record into an orbit.
 */
public final class FeedLoader {
    // Element sets are published a few times a day; a held set is fetched again after two hours.
    private static final long FRESH_MILLIS = 2 * 60 * 60 * 1000L;
    private final String url;
    /**
     * When true, every load fetches, whatever is held.
     */
    private final boolean fetchAll;

    public FeedLoader(String url, boolean fetchAll) {
        this.url = url;
        this.fetchAll = fetchAll;
    }

    /**
     * Fetches when fetchAll is set or no fresh orbits are held. New orbits replace the held ones
     * and clear the satellites; returns whether new data came. Throws on a network error.
     */
    public boolean load(SatelliteFeed feed) throws IOException {
        // Captured before the fetch, so loadTime records when the request began.
        final long now = System.currentTimeMillis();
        // Held orbits younger than FRESH_MILLIS are kept: loaded 90 minutes ago gives 5,400,000 <
        // 7,200,000 and no fetch. An empty list always fetches.
        if (!fetchAll && !feed.orbits.isEmpty() && now - SatelliteFeed.loadTime < FRESH_MILLIS) {
            return false;
        }
        // If fetch throws, nothing below runs, and the held orbits and loadTime stay as they were.
        // An empty parse still replaces them and returns true.
        final List<PositionCalculator> orbits = parse(fetch(url));
        feed.orbits = orbits;
        feed.satellites = new ArrayList<>();
        SatelliteFeed.loadTime = now;
        return true;
    }

    // Follows redirects, also between http and https, which HttpURLConnection does not.
    private static String fetch(String address) throws IOException {
        URL url = new URL(address);
        for (int redirects = 0; ; redirects++) {
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 15 s to connect and 30 s per read; a timeout surfaces from load as an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Redirects are followed by hand below, so a hop may switch between http and https.
            connection.setInstanceFollowRedirects(false);
            final int code = connection.getResponseCode();
            // Up to five redirects are followed: counts 0 to 4 continue, and a 3xx reply at count
            // 5 falls through to the status check and throws.
            if (code >= 300 && code < 400 && redirects < 5) {
                // A relative Location is resolved against the current URL.
                url = new URL(url, connection.getHeaderField("Location"));
                connection.disconnect();
                continue;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[8192];
                // read returns −1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server states.
                return out.toString("UTF-8");
            }
        }
    }

    /**
     * One orbit per record; a record that does not parse is skipped.
     */
    static List<PositionCalculator> parse(String text) {
        final List<PositionCalculator> orbits = new ArrayList<>();
        // Splits on LF or CRLF; String.split drops trailing empty lines. An empty text gives one
        // empty line, which matches neither format and yields no orbits.
        final String[] lines = text.split("\r?\n");
        // A first line starting with OBJECT_NAME selects CSV; anything else is read as TLE text.
        if (lines[0].startsWith("OBJECT_NAME")) {
            // Columns are found by name, so their order may vary. A missing column gives index −1,
            // the array access throws, and every record is skipped.
            final List<String> header = Arrays.asList(lines[0].trim().split(","));
            for (int i = 1; i < lines.length; i++) {
                // The limit −1 keeps empty trailing fields, so the field count matches the header;
                // a blank line gives one field and is skipped by the catch.
                final String[] f = lines[i].trim().split(",", -1);
                try {
                    orbits.add(orbit(new OrbitalElements(f[header.indexOf("OBJECT_NAME")],
                            epoch(f[header.indexOf("EPOCH")]),
                            Double.parseDouble(f[header.indexOf("BSTAR")]),
                            Double.parseDouble(f[header.indexOf("INCLINATION")]),
                            Double.parseDouble(f[header.indexOf("RA_OF_ASC_NODE")]),
                            Double.parseDouble(f[header.indexOf("ECCENTRICITY")]),
                            Double.parseDouble(f[header.indexOf("ARG_OF_PERICENTER")]),
                            Double.parseDouble(f[header.indexOf("MEAN_ANOMALY")]),
                            Double.parseDouble(f[header.indexOf("MEAN_MOTION")]))));
                } catch (RuntimeException e) {
                    skipped(lines[i], e);
                }
            }
            return orbits;
        }
        // A record is a name line followed by lines starting "1 " and "2 ". Where that pattern
        // fails, the window moves on by one line, so stray lines before or between records are
        // passed over.
        for (int i = 0; i + 2 < lines.length; ) {
            final String line1 = lines[i + 1], line2 = lines[i + 2];
            if (!line1.startsWith("1 ") || !line2.startsWith("2 ")) {
                i++;
                continue;
            }
            // Fixed columns: a line too short throws StringIndexOutOfBoundsException, caught
            // below. Eccentricity has an implied leading point, so "0001234" becomes 0.0001234.
            try {
                // columns of the two-line element format
                orbits.add(orbit(new OrbitalElements(lines[i].trim(),
                        Double.parseDouble(line1.substring(18, 32).trim()),
                        exponent(line1.substring(53, 61)),
                        Double.parseDouble(line2.substring(8, 16).trim()),
                        Double.parseDouble(line2.substring(17, 25).trim()),
                        Double.parseDouble("0." + line2.substring(26, 33).trim()),
                        Double.parseDouble(line2.substring(34, 42).trim()),
                        Double.parseDouble(line2.substring(43, 51).trim()),
                        Double.parseDouble(line2.substring(52, 63).trim()))));
            } catch (RuntimeException e) {
                skipped(lines[i], e);
            }
            // After a matched record, parsed or not, the window jumps past its three lines.
            i += 3;
        }
        return orbits;
    }

    private static PositionCalculator orbit(OrbitalElements elements) {
        // Both propagators take the same elements; isDeepSpace alone decides which is built.
        return elements.isDeepSpace() ? new SDP4(elements) : new SGP4(elements);
    }

    private static void skipped(String record, RuntimeException e) {
        // One warning per dropped record, with the exception text, so a bad feed can be traced in
        // the log.
        Log.w("FeedLoader", "skipped record " + record.trim() + ": " + e);
    }

    // " 66816-4" is 0.66816e-4: sign, five digits after an implied point, signed exponent.
    private static double exponent(String field) {
        // "-11606-4" becomes "-.11606e-4". Only a leading '-' makes the mantissa negative; any
        // other first character gives a positive one.
        return Double.parseDouble((field.charAt(0) == '-' ? "-." : ".") + field.substring(1, 6).trim()
                + "e" + field.substring(6).trim());
    }

    // ISO UTC time, e.g. 2024-05-01T12:34:56.123456, as yyddd.dddddddd.
    private static double epoch(String time) {
        // Fields are read by fixed position, so the text needs the exact yyyy-MM-ddTHH:mm:ss
        // shape. Anything after the seconds, such as a zone letter, makes parseDouble throw, and
        // the record is skipped.
        final int year = Integer.parseInt(time.substring(0, 4));
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, so only the date sets DAY_OF_YEAR; Calendar months are
        // 0-based, hence the − 1.
        calendar.clear();
        calendar.set(year, Integer.parseInt(time.substring(5, 7)) - 1, Integer.parseInt(time.substring(8, 10)));
        final double seconds = Integer.parseInt(time.substring(11, 13)) * 3600 + Integer.parseInt(time.substring(14, 16)) * 60
                + Double.parseDouble(time.substring(17));
        // 2024-05-01T12:34:56.123456 is day 122 of a leap year with 45296.123456 seconds, so 24 ×
        // 1000 + 122 + 0.52426 = 24122.52426. The century is dropped, so 2000 gives 0 × 1000.
        return year % 100 * 1000 + calendar.get(Calendar.DAY_OF_YEAR) + seconds / 86400;
    }
}
