/*
 * Events copy category, log type, extras and params from a self-typed builder, so later builder
 * changes don't reach them. toJsonBody renders a brace-less JSON body that subclasses can extend
 * before closing, and toString wraps it.
 */
package analytics;

import androidx.datastore.preferences.protobuf.t_2;

import com.linecorp.uts.android.EventSerializer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AnalyticsEvent {
    public final HashMap extras;
    public final HashMap params;
    public final String category;
    public static String defaultText = "";
    public final int logType;

    public AnalyticsEvent(EventBuilder<?> builder) {
        this.logType = builder.logType;
        String param = builder.category;
        this.category = param;
        this.extras = new HashMap();
        // Each nested extra map is copied so the event does not share it with the builder.
        for (Map.Entry pair : (Set<Map.Entry>) builder.extras.entrySet()) {
            // Each value must be a Map or the cast throws ClassCastException. Only one level is
            // copied, so objects inside the nested maps stay shared.
            this.extras.put(pair.getKey(), new HashMap((Map) pair.getValue()));
        }
        this.params = new HashMap<>(builder.params);
    }

    public final String toJsonBody() {
        // Object is hashCode(), and UtsId and CustomScreenName are always the quoted text null.
        // Only Extra and Params pass through gson.
        return "\"Object\":\"" + hashCode() + "\",\"LogType\":\"" + t_2.i(this.logType) + "\",\"UtsId\":\"" + "null" + "\",\"Category\":\"" + this.category + "\",\"CustomScreenName\":\"" + "null" + "\",\"Extra\":" + EventSerializer.gson.toJson(this.extras) + ",\"Params\":" + EventSerializer.gson.toJson(this.params) + ",\"EventType\":\"" + eventType() + "\"";
    }

    @Override
    public String toString() {
        return "{" + toJsonBody() + "}";
    }

    public abstract String eventType();

    public Map<String, Object> getDataMap() {
        return null;
    }

    public boolean hasDataMap() {
        return false;
    }

    public static abstract class EventBuilder<T extends EventBuilder<T>> {
        public String category;
        public final HashMap extras = new HashMap();
        public final HashMap params = new HashMap();
        public int logType = 1;

        public abstract T self();

        public final T putParam(String key, String str) {
            T t;
            // A null value leaves params untouched, so an earlier value for the same key survives;
            // a non-null value replaces it.
            if (str == null) {
                t = self();
            } else {
                this.params.put(key, str);
                t = self();
            }
            return t;
        }
    }
}
