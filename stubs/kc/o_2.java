// Stand-in for Play services tasks' internals (private in the served library).
package kc;

/**
 * Play services' Task implementation under its merged name: a its lock, b its listener queue, c
 * whether it completed, e its exception; a() its result, b() whether it succeeded, e() hands a
 * completed task's result to the queued listeners.
 */
public abstract class o_2 {
    public final Object a = new Object();
    public final Queue b = new Queue();
    public boolean c;
    public Exception e;

    public abstract Object a();

    public abstract boolean b();

    public abstract void e();

    /** The listener entries waiting for the task. */
    public static final class Queue {
        public final java.util.ArrayDeque<Object> entries = new java.util.ArrayDeque<>();

        public void c(Object entry) {
            synchronized (entries) {
                entries.add(entry);
            }
        }
    }
}
