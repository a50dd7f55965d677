/*
 * Serves files from a folder by request path on a free loopback port, and answers 404 otherwise.
 */
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the TLE server (the hosts named in Satellite.urls), for tests and runs: serves the
 * files of a folder over HTTP on 127.0.0.1, the request's path naming the file (the query is
 * ignored); a missing file answers 404. Point Satellite.urls at url(name).
 */
public final class TleServer implements AutoCloseable {
    private final HttpServer server;

    public TleServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final File file = new File(folder, exchange.getRequestURI().getPath());
            final boolean found = file.isFile();
            final byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
