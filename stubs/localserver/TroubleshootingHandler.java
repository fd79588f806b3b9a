// Stand-in for the app server's troubleshooting endpoints (the real server can't be had here):
// GET notification/setting answers the account's notification setting as this stand-in holds it,
// POST notification/troubleshooting/test {deviceToken} sends a TROUBLE_SHOOTING test push with a
// new notificationUuid to a token the device-token handler has registered and answers that uuid.
// LocalServer serves it from its start (LocalServer.troubleshooting() reads and sets what it keeps);
// the push is handed to the delivery, which brings it to the device through the push stand-in.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TroubleshootingHandler implements HttpHandler {
    /** Brings a push with the given data fields to the device that holds the token. */
    public interface PushDelivery {
        void deliver(String deviceToken, Map<String, String> data);
    }

    private final Gson gson = new Gson();
    private final DeviceTokenHandler tokens;
    private final PushDelivery delivery;
    /** The uuids of the test pushes sent, and the setting ("enabled", "muted"): JDK types that every class loader shares. */
    private final List<String> testPushes;
    private final Map<String, Boolean> setting;

    @SuppressWarnings("unchecked")
    TroubleshootingHandler(Map<String, Object> store, DeviceTokenHandler tokens, PushDelivery delivery) {
        this.tokens = tokens;
        this.delivery = delivery;
        testPushes = (List<String>) store.computeIfAbsent("testPushes", key -> new java.util.concurrent.CopyOnWriteArrayList<String>());
        setting = (Map<String, Boolean>) store.computeIfAbsent("setting", key -> new java.util.concurrent.ConcurrentHashMap<>(Map.of("enabled", true, "muted", false)));
    }

    /** Adds the troubleshooting endpoints and the device-token endpoints under the API path. */
    void register(LocalServer server, String apiPath) {
        server.register(apiPath + "notification/setting", this);
        server.register(apiPath + "notification/troubleshooting/", this);
        server.register(apiPath + "notification/deviceToken", tokens);
    }

    /** The account's notification setting as the web settings page would leave it. */
    public void setNotificationSetting(boolean enabled, boolean muted) {
        setting.put("enabled", enabled);
        setting.put("muted", muted);
    }

    /** The uuids of the test pushes sent so far. */
    public List<String> sentTestPushes() {
        return new ArrayList<>(testPushes);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/notification/setting") && "GET".equals(exchange.getRequestMethod())) {
                setting(exchange);
            } else if (path.endsWith("/notification/troubleshooting/test") && "POST".equals(exchange.getRequestMethod())) {
                testPush(exchange);
            } else {
                respond(exchange, 405, "{\"error\":\"method not allowed\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private void setting(HttpExchange exchange) throws IOException {
        JsonObject setting = new JsonObject();
        setting.addProperty("enabled", this.setting.get("enabled"));
        setting.addProperty("muteMode", this.setting.get("muted") ? "ON" : "OFF");
        JsonObject body = new JsonObject();
        body.add("setting", setting);
        respond(exchange, 200, body.toString());
    }

    private void testPush(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(readBody(exchange), JsonObject.class);
        String token = request != null && request.has("deviceToken") ? request.get("deviceToken").getAsString() : null;
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        // The server only pushes to a token registered for the signed-in user.
        if (token == null || !tokens.tokensOf(cookie).contains(token)) {
            respond(exchange, 404, "{\"error\":\"unknown device token\"}");
            return;
        }
        String uuid = UUID.randomUUID().toString();
        testPushes.add(uuid);
        JsonObject body = new JsonObject();
        body.addProperty("uuid", uuid);
        respond(exchange, 200, body.toString());
        JsonObject custom = new JsonObject();
        custom.addProperty("notificationUuid", uuid);
        Map<String, String> data = new HashMap<>();
        data.put("type", "TROUBLE_SHOOTING");
        // A push is shown as a notification: it carries its title and body.
        data.put("title", "Notification test");
        data.put("body", "This is a test notification.");
        data.put("custom", custom.toString());
        if (delivery != null) {
            // Push delivery is asynchronous: the push reaches the device a moment after the answer.
            Thread sender = new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
                delivery.deliver(token, data);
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

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
