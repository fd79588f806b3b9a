// Stand-in for Play services tasks' internals (private in the served library).
package kc;

/** Play services tasks' TaskExecutors under its merged name: a runs each listener on the calling thread. */
public final class d_2 {
    public static final n_2 a = Runnable::run;

    private d_2() {
    }
}
