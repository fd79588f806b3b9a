// Stand-in for the app's servers (web app, chat API, device-token API, crash and usage collectors):
// a small HTTP server on this machine (app_url and the other server settings point at it). It keeps
// what it receives: PUT stores a document under its path, POST adds a record under its path, and GET
// answers with the stored document, or the records as a JSON array. From its start it serves the app's
// call, device-token and troubleshooting endpoints (CallApiHandler, DeviceTokenHandler,
// TroubleshootingHandler; calls(), deviceTokens() and troubleshooting() read what they keep); handlers
// registered for a path (register) take precedence over the store. One server serves the whole process.
// Its starting documents are the files under stubs/data (the web app page, the whitelist).
package localserver;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public final class LocalServer {
    public static final int DEFAULT_PORT = 18080;

    /** One request the server received. */
    public static final class Record {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Record(Map<String, Object> fields) {
            this.method = (String) fields.get("method");
            this.path = (String) fields.get("path");
            this.query = (String) fields.get("query");
            this.headers = (Map<String, List<String>>) fields.get("headers");
            this.body = (byte[]) fields.get("body");
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    // The state lives in the process's system properties, in JDK types only, so every class loader
    // that loads this class (Robolectric gives each test class its own) shares one server.
    private static final String STATE = "localserver.state";

    private final HttpServer server;
    /** path -> {byte[] body, String contentType} */
    private final Map<String, Object[]> documents;
    /** path -> records posted there */
    private final Map<String, List<Map<String, Object>>> posted;
    private final List<Map<String, Object>> received;
    private final Map<String, HttpHandler> handlers;
    /** handler name -> its state */
    private final Map<String, Map<String, Object>> stores;

    private LocalServer(Map<String, Object> state) {
        this.server = (HttpServer) state.get("server");
        this.documents = (Map<String, Object[]>) state.get("documents");
        this.posted = (Map<String, List<Map<String, Object>>>) state.get("posted");
        this.received = (List<Map<String, Object>>) state.get("received");
        this.handlers = (Map<String, HttpHandler>) state.get("handlers");
        this.stores = (Map<String, Map<String, Object>>) state.get("stores");
    }

    /**
     * Starts the server once per process on [port] (waiting while another process holds the port)
     * and stores every file under [dataDir] (when it exists) as the document of its path, e.g.
     * data/api/whitelistDomains.json for GET /api/whitelistDomains, data/index.html for GET /.
     */
    public static LocalServer start(int port, File dataDir) throws IOException {
        synchronized (System.getProperties()) {
            Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
            if (state == null) {
                state = new ConcurrentHashMap<>();
                state.put("documents", new ConcurrentHashMap<String, Object[]>());
                state.put("posted", new ConcurrentHashMap<String, List<Map<String, Object>>>());
                state.put("received", new CopyOnWriteArrayList<Map<String, Object>>());
                state.put("handlers", new ConcurrentHashMap<String, HttpHandler>());
                state.put("stores", new ConcurrentHashMap<String, Map<String, Object>>());
                state.put("server", bind(port));
                LocalServer local = new LocalServer(state);
                local.server.createContext("/", local::handle);
                local.server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "LocalServer");
                    thread.setDaemon(true);
                    return thread;
                }));
                local.server.start();
                if (dataDir != null && dataDir.isDirectory()) {
                    local.load(dataDir, "");
                }
                System.getProperties().put(STATE, state);
            }
            // The app's endpoints, served by this class loader's handlers (its app takes the pushes) over the kept state.
            LocalServer local = new LocalServer(state);
            local.calls().register(local, "/api/");
            local.troubleshooting().register(local, "/api/");
            return local;
        }
    }

    /** The running server, or null. */
    public static LocalServer get() {
        Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
        return state == null ? null : new LocalServer(state);
    }

    private static HttpServer bind(int port) throws IOException {
        long deadline = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The call endpoints, with the sessions and call logs they received. */
    public CallApiHandler calls() {
        return new CallApiHandler(store("calls"));
    }

    /** The device-token endpoints, with the tokens registered. */
    public DeviceTokenHandler deviceTokens() {
        return new DeviceTokenHandler(store("deviceTokens"));
    }

    /** The troubleshooting endpoints, whose test pushes the push stand-in delivers to this install. */
    public TroubleshootingHandler troubleshooting() {
        return new TroubleshootingHandler(store("troubleshooting"), deviceTokens(), FirebaseMessaging::deliver);
    }

    private Map<String, Object> store(String name) {
        return stores.computeIfAbsent(name, key -> new ConcurrentHashMap<>());
    }

    /** Sends the requests under [pathPrefix] to [handler] instead of the store. */
    public void register(String pathPrefix, HttpHandler handler) {
        handlers.put(pathPrefix, handler);
    }

    public void unregister(String pathPrefix) {
        handlers.remove(pathPrefix);
    }

    public void put(String path, String contentType, byte[] body) {
        documents.put(path, new Object[]{body, contentType});
    }

    /** Every request received, in order. */
    public List<Record> received() {
        List<Record> records = new ArrayList<>();
        for (Map<String, Object> fields : received) {
            records.add(new Record(fields));
        }
        return records;
    }

    /** The records posted to [path], in order. */
    public List<Record> posted(String path) {
        List<Record> records = new ArrayList<>();
        for (Map<String, Object> fields : posted.getOrDefault(path, Collections.emptyList())) {
            records.add(new Record(fields));
        }
        return records;
    }

    private void load(File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String path = prefix + "/" + file.getName();
            if (file.isDirectory()) {
                load(file, path);
            } else {
                String name = file.getName();
                boolean html = name.endsWith(".html");
                String type = html ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                byte[] body = Files.readAllBytes(file.toPath());
                put(html || name.endsWith(".json") ? path.substring(0, path.lastIndexOf('.')) : path, type, body);
                if (name.equals("index.html")) {
                    put(prefix + "/", type, body);
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, Object> record = new ConcurrentHashMap<>();
        record.put("method", exchange.getRequestMethod());
        record.put("path", path);
        if (exchange.getRequestURI().getRawQuery() != null) {
            record.put("query", exchange.getRequestURI().getRawQuery());
        }
        record.put("headers", new ConcurrentHashMap<>(exchange.getRequestHeaders()));
        record.put("body", body);
        received.add(record);
        for (Map.Entry<String, HttpHandler> entry : handlers.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                // The body was read above; the handler reads it again from the start.
                exchange.setStreams(new java.io.ByteArrayInputStream(body), exchange.getResponseBody());
                entry.getValue().handle(exchange);
                return;
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        switch (exchange.getRequestMethod()) {
            case "PUT":
                put(path, contentType == null ? "application/octet-stream" : contentType, body);
                respond(exchange, 204, null, new byte[0]);
                break;
            case "POST":
                posted.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(record);
                respond(exchange, 200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
                break;
            case "GET":
            case "HEAD":
                Object[] document = documents.get(path);
                if (document != null) {
                    respond(exchange, 200, (String) document[1], (byte[]) document[0]);
                } else if (posted.containsKey(path)) {
                    respond(exchange, 200, "application/json; charset=utf-8", recordsJson(posted.get(path)));
                } else {
                    respond(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
                break;
            default:
                respond(exchange, 405, null, new byte[0]);
        }
    }

    private static byte[] recordsJson(List<Map<String, Object>> records) {
        List<String> items = new ArrayList<>();
        for (Map<String, Object> record : records) {
            String text = new String((byte[]) record.get("body"), StandardCharsets.UTF_8);
            items.add("\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"");
        }
        return ("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
