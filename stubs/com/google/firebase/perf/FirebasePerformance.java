// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here):
// traces are kept in this process, where tests and the start command can read what the app measured.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    /** Every trace the app created, in creation order. */
    public final List<Trace> traces = new CopyOnWriteArrayList<>();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        Trace trace = new Trace(traceName);
        traces.add(trace);
        return trace;
    }
}
