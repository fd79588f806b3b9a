/*
 * Describes one playback start: when it was requested and when playback began, the elapsed and
 * loading durations, buffer health at both moments and whether the data was cached. All seven
 * values are nullable objects set once. equals compares all seven null-safely, hashCode mixes the
 * same seven, and toString prints only the five non-date values on one line.
 */
package app.metrics;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PlaybackStartupTime {
    public final Long bufferHealthWhenRequested;
    public final Boolean isCached;
    public final Long elapsedTime;
    public final Long bufferHealthWhenPlayed;
    public final Date requestedTime;
    public final Long loadingTime;
    public final Date playedTime;

    public PlaybackStartupTime(Date requestedTime, Date playedTime, Long elapsedTime, Long loadingTime,
            Long bufferHealthWhenRequested, Long bufferHealthWhenPlayed, Boolean isCached) {
        this.requestedTime = requestedTime;
        this.playedTime = playedTime;
        this.elapsedTime = elapsedTime;
        this.loadingTime = loadingTime;
        this.bufferHealthWhenRequested = bufferHealthWhenRequested;
        this.bufferHealthWhenPlayed = bufferHealthWhenPlayed;
        this.isCached = isCached;
    }

    @Override
    public final String toString() {
        // The two dates are left out, so instances differing only in timing print the same;
        // trimMargin drops the text before each '|' and newlines become spaces, giving for example
        // "elapsedTime: 1200 loadingTime: 300 bufferHealthWhenRequested: null ...".
        return StringsKt.replace(StringsKt.trimMargin(" |elapsedTime: " + elapsedTime + " loadingTime: " + loadingTime + "\n" +
            "            |bufferHealthWhenRequested: " + bufferHealthWhenRequested + "\n" +
            "            |bufferHealthWhenPlayed: " + bufferHealthWhenPlayed + "\n" +
            "            |isCached: " + isCached, "|"), "\n", " ", false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackStartupTime)) return false;
        PlaybackStartupTime that = (PlaybackStartupTime) other;
        // Intrinsics.areEqual treats two nulls as equal, so a value missing on both sides matches.
        if (!Intrinsics.areEqual(requestedTime, that.requestedTime)) return false;
        if (!Intrinsics.areEqual(playedTime, that.playedTime)) return false;
        if (!Intrinsics.areEqual(elapsedTime, that.elapsedTime)) return false;
        if (!Intrinsics.areEqual(loadingTime, that.loadingTime)) return false;
        if (!Intrinsics.areEqual(bufferHealthWhenRequested, that.bufferHealthWhenRequested)) return false;
        if (!Intrinsics.areEqual(bufferHealthWhenPlayed, that.bufferHealthWhenPlayed)) return false;
        if (!Intrinsics.areEqual(isCached, that.isCached)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // requestedTime is dereferenced without a null check, so hashing requires it non-null,
        // while each later field counts as 0 when null; multiplying the running result by 31 keeps
        // field order significant.
        int result = requestedTime.hashCode();
        result = 31 * result + (playedTime == null ? 0 : playedTime.hashCode());
        result = 31 * result + (elapsedTime == null ? 0 : elapsedTime.hashCode());
        result = 31 * result + (loadingTime == null ? 0 : loadingTime.hashCode());
        result = 31 * result + (bufferHealthWhenRequested == null ? 0 : bufferHealthWhenRequested.hashCode());
        result = 31 * result + (bufferHealthWhenPlayed == null ? 0 : bufferHealthWhenPlayed.hashCode());
        result = 31 * result + (isCached == null ? 0 : isCached.hashCode());
        return result;
    }
}
