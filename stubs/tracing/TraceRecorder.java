// Stand-in for Firebase Performance's transport manager (not served here): it keeps the metric
// events it is given, with the process state of each (app/emoji/TaskRunnable's kind 5).
package tracing;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import metrics.MetricEvent;
import metrics.PerfContext;

public final class TraceRecorder {
    public static final Logger2 logger = new Logger2();

    public final List<MetricEvent> events = new ArrayList<>();
    public final List<PerfContext> states = new ArrayList<>();

    public synchronized void sendEvent(MetricEvent.Builder builder, PerfContext perfContext) {
        events.add(builder.build());
        states.add(perfContext);
    }
}
