/*
 * Records when loading of a media item started and ended, plus an elapsed duration supplied
 * separately; the three values are set once and are not checked against each other.
 */
package app.metrics;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MediaLoadTime {
    public final Date endedTime;
    public final Date startedTime;
    public final long elapsedTime;

    public MediaLoadTime(Date startedTime, Date endedTime, long elapsedTime) {
        this.startedTime = startedTime;
        this.endedTime = endedTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final String toString() {
        // Both dates print as epoch milliseconds through getTime, so a null date throws
        // NullPointerException here; the trimmed lines are then joined with spaces.
        return StringsKt.replace(StringsKt.trimMargin(" |mediaLoadStartedTime: " + startedTime.getTime() + "\n" +
            "            |mediaLoadEndedTime: " + endedTime.getTime() + "\n" +
            "            |elapsedTime: " + elapsedTime, "|"), "\n", " ", false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaLoadTime)) return false;
        MediaLoadTime that = (MediaLoadTime) other;
        if (!Intrinsics.areEqual(startedTime, that.startedTime)) return false;
        if (!Intrinsics.areEqual(endedTime, that.endedTime)) return false;
        return elapsedTime == that.elapsedTime;
    }

    @Override
    public final int hashCode() {
        // Both dates must be non-null here, although equals accepts nulls.
        int result = startedTime.hashCode();
        result = 31 * result + endedTime.hashCode();
        result = 31 * result + Long.hashCode(elapsedTime);
        return result;
    }
}
