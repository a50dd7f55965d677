/*
 * Runs ImageLoader against a local HTTP server that answers every request with 404 and counts the
 * requests. A failed load must pass null to the callback and hide the view. A second load of the
 * same URL must be answered at once from the cached failure, without another request.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    @Test
    public void failedLoadHidesTheViewAndCachesThePlaceholder() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which getAddress then reports.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Length -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            List<Object> results = new ArrayList<>();
            ImageLoader.getInstance().loadWithCallback(view, url, results::add);

            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            // The result arrives only after main-looper work runs, so the loop keeps idling the
            // looper, with short real sleeps for the loading thread, for up to 10 seconds.
            while (results.isEmpty() && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertEquals(1, results.size());
            assertNull(results.get(0));
            assertEquals(View.GONE, view.getVisibility());

            // The next load of that URL is answered from the cache without a request.
            ImageView again = new ImageView(RuntimeEnvironment.getApplication());
            // There is no wait here: the cached result must reach the callback before
            // loadWithCallback returns.
            ImageLoader.getInstance().loadWithCallback(again, url, results::add);
            assertEquals(2, results.size());
            assertNull(results.get(1));
            assertEquals(View.GONE, again.getVisibility());
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
