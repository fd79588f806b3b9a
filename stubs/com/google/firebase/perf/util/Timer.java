// Stand-in for Firebase Performance's Timer (not served here): the moment it was made, X in wall-clock
// microseconds, and b(end), the microseconds from it to a later Timer on the monotonic clock.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Timer {
    public final long X;
    private final long elapsedMicros;

    public Timer() {
        X = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    public long b(Timer end) {
        return end.elapsedMicros - elapsedMicros;
    }
}
