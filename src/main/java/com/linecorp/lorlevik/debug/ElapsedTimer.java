/*
 * Measures the milliseconds since the last start using SystemClock.elapsedRealtime, which keeps
 * counting through deep sleep. getElapsedMillis returns null before the first start.
 */
package com.linecorp.lorlevik.debug;

import android.os.SystemClock;

public final class ElapsedTimer {
    private Long startTime;


    public final Long getElapsedMillis() {
        Long start = this.startTime;
        if (start != null) {
            long startTime = start.longValue();
            return Long.valueOf(SystemClock.elapsedRealtime() - startTime);
        }
        return null;
    }

    public final void start() {
        // Each call overwrites the previous start point.
        this.startTime = Long.valueOf(SystemClock.elapsedRealtime());
    }
}
