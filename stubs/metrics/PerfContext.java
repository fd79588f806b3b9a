// Stand-in for Firebase Performance's application process state (not served here), sent along with
// each metric event (app/emoji/TaskRunnable's kind 5).
package metrics;

public final class PerfContext {
}
