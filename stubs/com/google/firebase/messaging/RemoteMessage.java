// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging),
// which Maven Central does not serve. It reads a message from the extras of the intent the host
// hands to the app's messaging service: "google.*" keys and "from" carry the envelope, every other
// string extra is a data field.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle extras;
    private Map<String, String> data;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : new Bundle(extras);
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> fields = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.equals("from")
                        && !key.equals("collapse_key") && !key.equals("message_type")) {
                    fields.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(fields);
        }
        return data;
    }

    public String getMessageId() {
        String id = extras.getString("google.message_id");
        return id != null ? id : extras.getString("message_id");
    }

    public long getSentTime() {
        Object sent = extras.get("google.sent_time");
        if (sent instanceof Long) {
            return (Long) sent;
        }
        if (sent instanceof String) {
            try {
                return Long.parseLong((String) sent);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public int getPriority() {
        String priority = extras.getString("google.delivered_priority");
        if (priority == null) {
            priority = extras.getString("google.priority");
        }
        return toPriority(priority);
    }

    private static int toPriority(String priority) {
        if ("high".equals(priority)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equals(priority)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }
}
