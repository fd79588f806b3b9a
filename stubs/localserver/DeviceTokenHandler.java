// Stand-in for the app server's push token endpoints: POST notification/deviceToken/FCMV1 with the
// form field deviceToken registers this device's push token for the signed-in user (the Cookie
// header names the session), GET notification/deviceTokens/FCMV1 returns {"deviceTokens": […]} of
// that user. LocalServer serves it from its start; LocalServer.deviceTokens() reads what it keeps.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceTokenHandler implements HttpHandler {
    /** session cookie ("" without one) → registered tokens, oldest first. */
    private final Map<String, Set<String>> tokens;

    /** Keeps its state in [store] (JDK types only), which the server shares with this class in every class loader. */
    @SuppressWarnings("unchecked")
    DeviceTokenHandler(Map<String, Object> store) {
        tokens = (Map<String, Set<String>>) store.computeIfAbsent("tokens", key -> new ConcurrentHashMap<>());
    }

    public List<String> tokensOf(String cookie) {
        Set<String> registered = tokens.get(cookie == null ? "" : cookie);
        if (registered == null) {
            return new ArrayList<>();
        }
        synchronized (registered) {
            return new ArrayList<>(registered);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String user = cookie == null ? "" : cookie;
            if (path.endsWith("/deviceToken/FCMV1") && "POST".equals(exchange.getRequestMethod())) {
                String token = formField(readBody(exchange), "deviceToken");
                if (token == null || token.isEmpty()) {
                    respond(exchange, 400, "{\"error\":\"deviceToken is required\"}");
                    return;
                }
                Set<String> registered = tokens.computeIfAbsent(user, key -> new LinkedHashSet<>());
                synchronized (registered) {
                    registered.add(token);
                }
                respond(exchange, 200, "{}");
            } else if (path.endsWith("/deviceTokens/FCMV1") && "GET".equals(exchange.getRequestMethod())) {
                JsonArray list = new JsonArray();
                for (String token : tokensOf(user)) {
                    list.add(token);
                }
                JsonObject body = new JsonObject();
                body.add("deviceTokens", list);
                respond(exchange, 200, body.toString());
            } else {
                respond(exchange, 405, "{\"error\":\"method not allowed\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
