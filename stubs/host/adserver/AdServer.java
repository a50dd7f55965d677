/*
 * Runs an HTTP server on a free loopback port that records every POST body decoded by field number
 * alone, with no message schema, and answers from values held in memory; it checks nothing the SDK
 * sends beyond the action name.
 */
package adserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the ad SDK's ad server, on 127.0.0.1 (the SDK reaches it through its own
 * server-URL settings: "adserver" and "owserver" set to {@link #url()}).
 * <ul>
 * <li>POST /api/pb?action=ev|ai|ba|log|settings: the request message is decoded (by field number)
 * and kept; ev, ai and log (the SDK's diagnostics log, on its SDK-server URL "pserver") are
 * answered with an empty Envelope, settings (the SDK server's settings request) with an
 * ExperimentConfig of the entries given to {@link #setSettings} (each a ConfigEntry of key and
 * value), ba with an ad list built from the apps given to
 * {@link #setApps} (headline, body, button text, advertiser, package as category, click URL),
 * or with the HTML banner given to {@link #setHtml} and its link.
 * <li>GET /offerwall/...: the offerwall page, whose script hands the apps to the SDK's bridge
 * ("adApi") as impression data ({@link #impressionParams()}: status "ok", the packages and their
 * labels, gzipped and in Base64) and reports clicks to it.
 * </ul>
 * A status set in {@link #status} other than 200 answers every POST with that code and no body;
 * {@link #malformed} set answers ba with bytes that are no message.
 */
public final class AdServer {
    /** An app the server offers. */
    public static final class App {
        public final String packageName;
        public final String title;
        public final String description;

        public App(String packageName, String title, String description) {
            this.packageName = packageName;
            this.title = title;
            this.description = description;
        }
    }

    /** A decoded request: its fields by number, each with its values in order. */
    public static final class Request {
        public final String action;
        private final Map<Integer, List<Object>> fields;
        /** The User-Agent header it came with. */
        public String userAgent;

        public Request(String action, byte[] body) throws IOException {
            this.action = action;
            this.fields = decode(body);
        }

        private static Map<Integer, List<Object>> decode(byte[] body) throws IOException {
            Map<Integer, List<Object>> fields = new LinkedHashMap<Integer, List<Object>>();
            CodedInputStream in = CodedInputStream.newInstance(body);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                Object value;
                // Only wire types 0, 1, 2 and 5 are read; a group tag makes the whole request
                // throw here, where a protobuf parser would read or skip it. Varints are kept as
                // int64, so a zigzag field keeps its encoded value.
                switch (tag & 7) {
                    case 0: value = in.readInt64(); break;
                    case 1: value = in.readFixed64(); break;
                    case 2: value = in.readByteArray(); break;
                    case 5: value = in.readFixed32(); break;
                    default: throw new IOException("Unsupported wire type in tag " + tag);
                }
                Integer number = tag >>> 3;
                if (!fields.containsKey(number)) {
                    fields.put(number, new ArrayList<Object>());
                }
                fields.get(number).add(value);
            }
            return fields;
        }

        public boolean has(int number) {
            return fields.containsKey(number);
        }

        public long number(int number) {
            return (Long) fields.get(number).get(0);
        }

        /** The embedded messages in the field, decoded. */
        public List<Request> messages(int number) throws IOException {
            List<Request> messages = new ArrayList<Request>();
            if (has(number)) {
                for (Object value : fields.get(number)) {
                    messages.add(new Request(action, (byte[]) value));
                }
            }
            return messages;
        }

        public String string(int number) {
            return strings(number).get(0);
        }

        public List<String> strings(int number) {
            List<String> strings = new ArrayList<String>();
            if (has(number)) {
                for (Object value : fields.get(number)) {
                    strings.add(new String((byte[]) value, StandardCharsets.UTF_8));
                }
            }
            return strings;
        }
    }

    private final HttpServer server;
    private volatile List<App> apps = Collections.emptyList();
    private volatile String html;
    private volatile Map<String, String> settings = Collections.emptyMap();
    /** The requests received, in order. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    /** The HTTP status of the answers to POSTs. */
    public volatile int status = 200;
    /** Answers ba with a cut-off field instead of the ad list. */
    public volatile boolean malformed;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/pb", this::handleApi);
        server.createContext("/offerwall/", this::handlePage);
        server.start();
    }

    /** The requests received for the action so far. */
    public List<Request> requests(String action) {
        List<Request> found = new ArrayList<Request>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.action.equals(action)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setApps(List<App> apps) {
        this.apps = new ArrayList<App>(apps);
    }

    /** Answers ba with this HTML banner instead of the apps (null: the apps again). */
    public void setHtml(String html) {
        this.html = html;
    }

    /** Answers settings with these entries, key to value. */
    public void setSettings(Map<String, String> settings) {
        this.settings = new LinkedHashMap<String, String>(settings);
    }

    /**
     * Stops it at once. A connection that it takes as it stops is left open by the first stop,
     * and its client would wait on it for good; the second, once the server's thread has ended,
     * closes it.
     */
    public void stop() {
        server.stop(0);
        server.stop(0);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String query = exchange.getRequestURI().getQuery();
        String action = query != null && query.startsWith("action=") ? query.substring(7) : "";
        if (!action.equals("ev") && !action.equals("ai") && !action.equals("ba")
                && !action.equals("log") && !action.equals("settings")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Request request = new Request(action, body);
        request.userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        requests.add(request);
        if (status != 200) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        // Every action but settings and ba gets an empty 200 answer, whatever the request held.
        byte[] answer = action.equals("settings") ? settingsList() : !action.equals("ba") ? new byte[0]
                : malformed ? new byte[] {10, 5} : adList();
        send(exchange, answer, "application/octet-stream");
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + "<ul id=\"offers\"></ul><script>\n"
                + "adApi.setImpressionParams('" + impressionParams() + "');\n"
                + "var offers = JSON.parse(adApi.getShowableOffers() || 'false') || [];\n"
                + "var list = document.getElementById('offers');\n"
                + "offers.forEach(function (pkg, i) {\n"
                + "  var item = document.createElement('li');\n"
                + "  item.textContent = pkg;\n"
                + "  item.onclick = function () { adApi.appClicked(pkg, '', '', '', 0); };\n"
                + "  list.appendChild(item);\n"
                + "  adApi.setVisibleAppIndex(i);\n"
                + "});\n"
                + "</script></body></html>";
        send(exchange, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static void send(HttpExchange exchange, byte[] answer, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /** The offerwall page's impression data: status "ok", each app's package and its label. */
    public String impressionParams() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            // Each package is written twice, as field 16 and as field 17, so the labels the page
            // hands over are the package names themselves, not app titles.
            out.writeString(15, "ok");
            for (App app : apps) {
                out.writeString(16, app.packageName);
            }
            for (App app : apps) {
                out.writeString(17, app.packageName);
            }
            out.flush();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(bytes.toByteArray());
            gzip.close();
            return java.util.Base64.getEncoder().encodeToString(zipped.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] settingsList() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            CodedOutputStream entryOut = CodedOutputStream.newInstance(entry);
            entryOut.writeString(1, setting.getKey());
            entryOut.writeString(2, setting.getValue());
            entryOut.flush();
            out.writeByteArray(1, entry.toByteArray());
        }
        out.flush();
        return bytes.toByteArray();
    }

    private byte[] adList() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        List<App> offered = apps;
        if (html != null) {
            // The banner and click URLs point at paths this server has no context for, so
            // HttpServer answers them with 404.
            out.writeString(6, url() + "/banner");
            out.writeString(18, html);
            offered = Collections.emptyList();
        }
        for (App app : offered) {
            out.writeString(1, app.title);
        }
        for (App app : offered) {
            out.writeString(2, app.description);
        }
        for (App app : offered) {
            out.writeString(3, "Install");
        }
        for (App app : offered) {
            out.writeString(4, app.title);
        }
        for (App app : offered) {
            out.writeString(5, app.packageName);
        }
        for (App app : offered) {
            out.writeString(6, url() + "/click?id=" + app.packageName);
        }
        if (!offered.isEmpty()) {
            out.writeBool(8, true);
        }
        out.flush();
        return bytes.toByteArray();
    }
}
