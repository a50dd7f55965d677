/*
 * Tests RetryingHttpClient against two loopback servers, given to it as one comma-separated host
 * list. Server errors make it try the other host, for three requests in all, before it throws an
 * IOException. A 404 makes it throw at once, after one request. Each test gets fresh servers,
 * starts them with its own answers and stops both afterwards.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class RetryingHttpClientTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own unstarted servers and
     * zeroed counters.
     */
    private final HttpServer first = server();
    private final HttpServer second = server();
    private final AtomicInteger firstHits = new AtomicInteger();
    private final AtomicInteger secondHits = new AtomicInteger();

    private static HttpServer server() {
        try {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpServer server, AtomicInteger hits, int code) {
        server.createContext("/api", exchange -> {
            hits.incrementAndGet();
            // The request body is read before the reply so that the client's upload finishes.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
    }

    private RetryingHttpClient client() {
        return new RetryingHttpClient(TestableUrl.builder(
                "http://127.0.0.1:" + first.getAddress().getPort()
                        + ",http://127.0.0.1:" + second.getAddress().getPort()).build());
    }

    @After
    public void stop() {
        first.stop(0);
        second.stop(0);
    }

    @Test
    public void serverErrorsMoveToTheNextHostForThreeTries() {
        answer(first, firstHits, 503);
        answer(second, secondHits, 500);
        try {
            client().post("/api", new byte[] {1, 2});
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
        assertEquals(3, firstHits.get() + secondHits.get());
        // Hits on both servers show that the retries moved between hosts rather than repeating on
        // one.
        assertTrue(firstHits.get() > 0 && secondHits.get() > 0);
    }

    @Test
    public void clientErrorStopsAtOnce() {
        answer(first, firstHits, 404);
        answer(second, secondHits, 404);
        try {
            client().post("/api", new byte[] {1});
            fail();
        } catch (Exception e) {
            assertEquals("bad response 404", e.getMessage());
        }
        // Only one request is made across both servers.
        assertEquals(1, firstHits.get() + secondHits.get());
    }
}
