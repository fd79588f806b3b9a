// Stand-in for Firebase Performance's Trace (not served here): keeps its timing, metrics and attributes.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs the trace on stop instead of sending it to Firebase as the library does.
 */
public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new ConcurrentHashMap<>();
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private long startedAt = -1;
    private long stoppedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Restarts on a second start, which the library ignores.
     */
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0 || stoppedAt >= 0) {
            return;
        }
        stoppedAt = SystemClock.elapsedRealtime();
        Log.i("FirebasePerformance", "trace " + name + " " + (stoppedAt - startedAt) + " ms " + metrics + " " + attributes);
    }

    public boolean isStopped() {
        return stoppedAt >= 0;
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    /** The names of the metrics put so far. */
    public java.util.Set<String> getLongMetricNames() {
        return metrics.keySet();
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
