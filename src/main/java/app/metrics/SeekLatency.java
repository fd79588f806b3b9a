/*
 * Records one seek: request and completion dates, elapsed time, buffer health, the seek target and
 * whether it was cached. The six values are nullable objects set once; the last five fields are
 * declared after the constructor and equals, which Java allows. equals and hashCode cover all six,
 * toString only three.
 */
package app.metrics;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SeekLatency {
    public final Date requestTime;

    public SeekLatency(Date requestTime, Date completeTime, Long elapsedTime, Long bufferHealth, Long seekPoint,
            Boolean isCached) {
        this.requestTime = requestTime;
        this.completeTime = completeTime;
        this.elapsedTime = elapsedTime;
        this.bufferHealth = bufferHealth;
        this.seekPoint = seekPoint;
        this.isCached = isCached;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeekLatency)) return false;
        SeekLatency that = (SeekLatency) other;
        if (!Intrinsics.areEqual(requestTime, that.requestTime)) return false;
        if (!Intrinsics.areEqual(completeTime, that.completeTime)) return false;
        if (!Intrinsics.areEqual(elapsedTime, that.elapsedTime)) return false;
        if (!Intrinsics.areEqual(bufferHealth, that.bufferHealth)) return false;
        if (!Intrinsics.areEqual(seekPoint, that.seekPoint)) return false;
        if (!Intrinsics.areEqual(isCached, that.isCached)) return false;
        return true;
    }

    @Override
    public final String toString() {
        // Dates and bufferHealth are omitted, for example "elapsedTime: 40 seekPoint: 90000
        // isCached: true"; unlike Rebuffering there is no trailing space.
        return "elapsedTime: " + elapsedTime + " seekPoint: " + seekPoint + " isCached: " + isCached;
    }

    public final Date completeTime;
    public final Long elapsedTime;
    public final Long bufferHealth;
    public final Long seekPoint;
    public final Boolean isCached;

    @Override
    public final int hashCode() {
        // requestTime must be non-null for hashing, while the other five contribute 0 when null;
        // equals, by contrast, accepts a null requestTime.
        int result = requestTime.hashCode();
        result = 31 * result + (completeTime == null ? 0 : completeTime.hashCode());
        result = 31 * result + (elapsedTime == null ? 0 : elapsedTime.hashCode());
        result = 31 * result + (bufferHealth == null ? 0 : bufferHealth.hashCode());
        result = 31 * result + (seekPoint == null ? 0 : seekPoint.hashCode());
        result = 31 * result + (isCached == null ? 0 : isCached.hashCode());
        return result;
    }

}
