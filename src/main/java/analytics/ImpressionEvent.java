/*
 * Impression events add an optional data map, taken from the builder, that hasDataMap reports and
 * toString appends as a DataMap field.
 */
package analytics;

import com.linecorp.uts.android.EventSerializer;

import java.util.Map;

public final class ImpressionEvent extends AnalyticsEvent {
    public final Map<String, Object> dataMap;

    public ImpressionEvent(ImpressionBuilder builder) {
        super(builder);
        // Stored by reference, unlike extras and params, so changes to the caller's map show up in
        // the event.
        this.dataMap = builder.dataMap;
    }

    @Override
    public final boolean hasDataMap() {
        return this.dataMap != null;
    }

    @Override
    public final Map<String, Object> getDataMap() {
        return this.dataMap;
    }

    @Override
    public final String eventType() {
        return "impression";
    }

    @Override
    public final String toString() {
        // A null map is written by gson as null.
        return "{" + toJsonBody() + ",\"DataMap\":" + EventSerializer.gson.toJson(this.dataMap) + "}";
    }

    public static final class ImpressionBuilder extends EventBuilder {
        public final Map<String, Object> dataMap;

        public ImpressionBuilder(Map<String, Object> map) {
            this.dataMap = map;
        }

        @Override
        public final EventBuilder self() {
            return this;
        }
    }
}
