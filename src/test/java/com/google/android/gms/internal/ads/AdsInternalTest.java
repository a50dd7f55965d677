/*
 * Two unit checks of SDK-internal classes. ll1 is given already-completed futures or a plain
 * callable, and the result of call is compared. LeibnizHttpUrlPinger is pointed at a local
 * HttpServer that answers 200 on /ping and 404 elsewhere and records every request's User-Agent
 * header.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalTest {
    /**
     * The future is completed in its constructor, so its value is ready before ll1 reads it.
     */
    static final class Done<V> extends CompletableFuture<V> implements jb2<V> {
        Done(V value) {
            complete(value);
        }
    }

    @Test
    public void ll1GathersTheNonNullResultsIntoOneArray() throws Exception {
        List<jb2<JSONObject>> futures = Arrays.asList(
                new Done<>(new JSONObject().put("k", 1)), new Done<>(null), new Done<>(new JSONObject().put("k", 2)));
        assertEquals("[{\"k\":1},{\"k\":2}]", ((co1) new ll1(1, futures).call()).json);
        // When every result is null, call returns null rather than an empty array.
        assertNull(new ll1(1, Collections.singletonList(new Done<>(null))).call());
        // With 0 as the first argument and an ml1, call returns that ml1's value unchanged.
        assertEquals("result", new ll1(0, (ml1) () -> "result").call());
    }

    @Test
    public void leibnizPingerHandlesOdaItselfAndPingsOtherUrls() throws Exception {
        List<String> agents = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ping") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            LeibnizHttpUrlPinger pinger = new LeibnizHttpUrlPinger("agent");
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(pinger.ping("oda://impression"));
            // The oda URL gives true without any request reaching the server.
            assertTrue(agents.isEmpty());
            assertTrue(pinger.ping(base + "/ping"));
            // The 404 makes ping return false, but the request still reached the server, so two
            // agents are recorded in all.
            assertFalse(pinger.ping(base + "/gone"));
            assertEquals(Arrays.asList("agent", "agent"), agents);
        } finally {
            server.stop(0);
        }
    }
}
