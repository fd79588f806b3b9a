// Stand-in for Firebase Performance's logger (not served here), the one the trace recorder holds
// (app/emoji/TaskRunnable's kind 5).
package logging;

public final class Logger2 {
}
