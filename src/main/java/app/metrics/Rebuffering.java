/*
 * Records one rebuffering stall: its start and end dates, elapsed time, buffer health and whether
 * the data was cached, all nullable and fixed at construction. equals and hashCode use all five
 * values, while toString shows only two.
 */
package app.metrics;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Rebuffering {
    public final Long elapsedTime;
    public final Boolean isCached;
    public final Date bufferStartTime;
    public final Date bufferEndTime;
    public final Long bufferHealth;

    public Rebuffering(Date bufferStartTime, Date bufferEndTime, Long elapsedTime, Long bufferHealth, Boolean isCached) {
        this.bufferStartTime = bufferStartTime;
        this.bufferEndTime = bufferEndTime;
        this.elapsedTime = elapsedTime;
        this.bufferHealth = bufferHealth;
        this.isCached = isCached;
    }

    @Override
    public final String toString() {
        // Only elapsedTime and isCached are printed, with a trailing space, for example
        // "elapsedTime: 850 isCached: false "; PlaybackReport passes " | " when printing its list
        // of these.
        return "elapsedTime: " + elapsedTime + " isCached: " + isCached + " ";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Rebuffering)) return false;
        Rebuffering that = (Rebuffering) other;
        if (!Intrinsics.areEqual(bufferStartTime, that.bufferStartTime)) return false;
        if (!Intrinsics.areEqual(bufferEndTime, that.bufferEndTime)) return false;
        if (!Intrinsics.areEqual(elapsedTime, that.elapsedTime)) return false;
        if (!Intrinsics.areEqual(bufferHealth, that.bufferHealth)) return false;
        if (!Intrinsics.areEqual(isCached, that.isCached)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // bufferStartTime must be non-null for hashing, while the other four fields count as 0
        // when null.
        int result = bufferStartTime.hashCode();
        result = 31 * result + (bufferEndTime == null ? 0 : bufferEndTime.hashCode());
        result = 31 * result + (elapsedTime == null ? 0 : elapsedTime.hashCode());
        result = 31 * result + (bufferHealth == null ? 0 : bufferHealth.hashCode());
        result = 31 * result + (isCached == null ? 0 : isCached.hashCode());
        return result;
    }

}
