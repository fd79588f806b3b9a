// Stand-in for the app server's troubleshooting endpoints (the real server can't be had here):
// the account's notification setting, the device tokens registered for push, and the test push,
// answered from what this stand-in stores. Register the handlers on the local server with
// register(server, "/api/", delivery); the test push is handed to the delivery, which brings it to
// the device through the push stand-in.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class TroubleshootingEndpoints {
    /** Brings a push with the given data fields to the device that holds the token. */
    public interface PushDelivery {
        void deliver(String deviceToken, Map<String, String> data);
    }

    private final Gson gson = new Gson();
    private final Set<String> deviceTokens = new LinkedHashSet<>();
    private final List<String> testPushes = new ArrayList<>();
    private final PushDelivery delivery;
    private boolean notificationEnabled = true;
    private boolean muted = false;

    private TroubleshootingEndpoints(PushDelivery delivery) {
        this.delivery = delivery;
    }

    /** Adds the troubleshooting endpoints under the base path (for example "/api/"). */
    public static TroubleshootingEndpoints register(HttpServer server, String basePath, PushDelivery delivery) {
        TroubleshootingEndpoints endpoints = new TroubleshootingEndpoints(delivery);
        server.createContext(basePath + "notification/setting", endpoints::setting);
        server.createContext(basePath + "notification/deviceTokens/FCMV1", endpoints::deviceTokens);
        server.createContext(basePath + "notification/deviceToken/FCMV1", endpoints::registerDeviceToken);
        server.createContext(basePath + "notification/troubleshooting/test", endpoints::testPush);
        return endpoints;
    }

    /** The account's notification setting as the web settings page would leave it. */
    public synchronized void setNotificationSetting(boolean enabled, boolean muted) {
        this.notificationEnabled = enabled;
        this.muted = muted;
    }

    public synchronized Set<String> registeredTokens() {
        return new LinkedHashSet<>(deviceTokens);
    }

    /** The uuids of the test pushes sent so far. */
    public synchronized List<String> sentTestPushes() {
        return new ArrayList<>(testPushes);
    }

    private void setting(HttpExchange exchange) throws IOException {
        JsonObject setting = new JsonObject();
        synchronized (this) {
            setting.addProperty("enabled", notificationEnabled);
            setting.addProperty("muteMode", muted ? "ON" : "OFF");
        }
        JsonObject body = new JsonObject();
        body.add("setting", setting);
        respond(exchange, 200, body.toString());
    }

    private void deviceTokens(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (this) {
            body.add("deviceTokens", gson.toJsonTree(new ArrayList<>(deviceTokens)));
        }
        respond(exchange, 200, body.toString());
    }

    private void registerDeviceToken(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "");
            return;
        }
        String token = formFields(readBody(exchange)).get("deviceToken");
        if (token == null || token.isEmpty()) {
            respond(exchange, 400, "");
            return;
        }
        synchronized (this) {
            deviceTokens.add(token);
        }
        respond(exchange, 200, "{}");
    }

    private void testPush(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "");
            return;
        }
        JsonObject request = gson.fromJson(readBody(exchange), JsonObject.class);
        String token = request != null && request.has("deviceToken") ? request.get("deviceToken").getAsString() : null;
        boolean known;
        synchronized (this) {
            known = token != null && deviceTokens.contains(token);
        }
        // The server only pushes to a token it knows.
        if (!known) {
            respond(exchange, 404, "");
            return;
        }
        String uuid = UUID.randomUUID().toString();
        synchronized (this) {
            testPushes.add(uuid);
        }
        JsonObject body = new JsonObject();
        body.addProperty("uuid", uuid);
        respond(exchange, 200, body.toString());
        JsonObject custom = new JsonObject();
        custom.addProperty("notificationUuid", uuid);
        Map<String, String> data = new HashMap<>();
        data.put("type", "TROUBLE_SHOOTING");
        data.put("custom", custom.toString());
        if (delivery != null) {
            // Push delivery is asynchronous: the push reaches the device a moment after the answer.
            String target = token;
            Thread sender = new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
                delivery.deliver(target, data);
            }, "test-push");
            sender.setDaemon(true);
            sender.start();
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
