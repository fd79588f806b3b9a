// Stand-in for Firebase Performance's trace metric (not served here): a finished trace that
// tracing.TraceRecorder sends (app/emoji/TaskRunnable's kind 5).
package metrics;

public final class TraceMetricBuilder {
}
