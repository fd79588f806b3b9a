// Stand-in for Firebase Performance's AppStartTrace (not served here): the moments of the app's start
// (a() process start, c() class load, g0 UI shown, h0 first draw, i0 idle, n0 first onDraw, e0 class
// load seen, l0 resume), its trace builder b0 and the sink Y that the finished trace is logged to.
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import app.perf.ApplicationState;
import app.perf.TraceEntry;

public class AppStartTrace {
    public static Timer t0;

    public final Clock Z = new Clock();
    public final Sink Y = new Sink();
    public final TraceEntry.Builder b0 = TraceEntry.newBuilder();
    public final PerfSession o0 = new PerfSession();
    private final Timer processStart = new Timer();
    public Timer e0;
    public Timer g0;
    public Timer h0;
    public Timer i0;
    public Timer l0;
    public Timer n0;
    public boolean s0;
    public int q0;

    /** The process start. */
    public Timer a() {
        return processStart;
    }

    /** The class load, else the process start. */
    public Timer c() {
        return e0 != null ? e0 : processStart;
    }

    /** Logs the trace built so far. */
    public void f(TraceEntry.Builder builder) {
        Y.log(builder.build(), ApplicationState.FOREGROUND_BACKGROUND);
    }

    public static final class Clock {
        public Timer getTime() {
            return new Timer();
        }
    }

    /** Where finished traces go: the log, as the stand-in has no collector. */
    public static final class Sink {
        public void log(TraceEntry entry, ApplicationState state) {
            Log.i("FirebasePerformance", "trace " + entry.name + " " + entry.duration + " us " + state);
        }
    }
}
