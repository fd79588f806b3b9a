// Stand-in for Firebase Performance's metric event (not served here): the event a trace metric is
// sent in, built through its builder (app/emoji/TaskRunnable's kind 5).
package metrics;

public final class MetricEvent {
    public TraceMetricBuilder traceMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setTraceMetric(MetricEvent event, TraceMetricBuilder traceMetric) {
        event.traceMetric = traceMetric;
    }

    public static final class Builder {
        public MetricEvent instance = new MetricEvent();
        private boolean built;

        /** A builder whose event was handed out writes into a fresh copy from then on. */
        public void ensureMutable() {
            if (built) {
                MetricEvent copy = new MetricEvent();
                copy.traceMetric = instance.traceMetric;
                instance = copy;
                built = false;
            }
        }

        public MetricEvent build() {
            built = true;
            return instance;
        }
    }
}
