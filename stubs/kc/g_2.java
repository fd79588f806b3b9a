// Stand-in for Play services tasks' internals (private in the served library).
package kc;

import com.google.android.gms.tasks.OnFailureListener;

/** Play services tasks' failure listener entry under its merged name: the listener and the executor it runs on. */
public final class g_2 {
    public final n_2 executor;
    public final OnFailureListener listener;

    public g_2(n_2 executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
