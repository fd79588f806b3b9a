// Stand-in for Play services tasks' internals (private in the served library).
package kc;

import com.google.android.gms.tasks.OnSuccessListener;

/** Play services tasks' success listener entry under its merged name: the listener and the executor it runs on. */
public final class h_2 {
    public final n_2 executor;
    public final OnSuccessListener listener;

    public h_2(n_2 executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
