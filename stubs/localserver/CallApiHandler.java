// Stand-in for the app server's call endpoints (the chat API the call code posts to):
// POST bots/{bot_id}/callSession/started and .../rejected with the JSON body {"chatId": …}, and
// POST voip/log with the engine's call log as octet-stream. It keeps each bot's call sessions by
// chat id (STARTED or REJECTED) and the call logs it received; a rejected session can't be started
// again. LocalServer serves it from its start; LocalServer.calls() reads what it keeps.
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CallApiHandler implements HttpHandler {
    public enum SessionStatus { STARTED, REJECTED }

    private static final Pattern SESSION_PATH = Pattern.compile(".*/bots/([^/]+)/callSession/(started|rejected)");

    /** bot id → (chat id → status name). */
    private final Map<String, Map<String, String>> sessions;
    private final List<byte[]> callLogs;

    /** Keeps its state in [store] (JDK types only), which the server shares with this class in every class loader. */
    @SuppressWarnings("unchecked")
    CallApiHandler(Map<String, Object> store) {
        sessions = (Map<String, Map<String, String>>) store.computeIfAbsent("sessions", key -> new ConcurrentHashMap<>());
        callLogs = (List<byte[]>) store.computeIfAbsent("callLogs", key -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Serves the call endpoints under the chat API's path ([apiPath], e.g. "/api/"). */
    public void register(LocalServer server, String apiPath) {
        server.register(apiPath + "bots/", this);
        server.register(apiPath + "voip/log", this);
    }

    public SessionStatus statusOf(String botId, String chatId) {
        Map<String, String> chats = sessions.get(botId);
        String status = chats == null ? null : chats.get(chatId);
        return status == null ? null : SessionStatus.valueOf(status);
    }

    public List<byte[]> callLogs() {
        synchronized (callLogs) {
            return new ArrayList<>(callLogs);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, "{\"error\":\"method not allowed\"}");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.endsWith("/voip/log")) {
                if (body.length == 0) {
                    respond(exchange, 400, "{\"error\":\"empty log\"}");
                    return;
                }
                callLogs.add(body);
                respond(exchange, 200, "{}");
                return;
            }
            Matcher matcher = SESSION_PATH.matcher(path);
            if (!matcher.matches()) {
                respond(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            String chatId = readChatId(body);
            if (chatId == null || chatId.isEmpty()) {
                respond(exchange, 400, "{\"error\":\"chatId is required\"}");
                return;
            }
            Map<String, String> chats = sessions.computeIfAbsent(matcher.group(1), k -> new ConcurrentHashMap<>());
            SessionStatus next = matcher.group(2).equals("started") ? SessionStatus.STARTED : SessionStatus.REJECTED;
            if (next == SessionStatus.STARTED && SessionStatus.REJECTED.name().equals(chats.get(chatId))) {
                respond(exchange, 409, "{\"error\":\"call session was rejected\"}");
                return;
            }
            chats.put(chatId, next.name());
            respond(exchange, 200, "{}");
        } finally {
            exchange.close();
        }
    }

    private static String readChatId(byte[] body) {
        try {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            return json.has("chatId") && !json.get("chatId").isJsonNull() ? json.get("chatId").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
