/*
 * Bundles one playback session's measurements: the media load time, the file's cached data ranges
 * as LongRange values, lists of startup times, rebuffering events and seek latencies, and the
 * media description. Every part may be null. equals and hashCode cover all six parts, lists
 * comparing element by element through each element type's own equals, and toString lays the parts
 * out one per line.
 */
package app.metrics;

import kotlin.ranges.LongRange;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import ns.s_2;

public final class PlaybackReport {
    public final MediaLoadTime mediaLoadTime;
    public final List<LongRange> fileCachedDataRanges;
    public final List<PlaybackStartupTime> startupTimes;
    public final List<Rebuffering> rebufferings;
    public final List<SeekLatency> seekLatencies;
    public final MediaInfo mediaInfo;

    public PlaybackReport(MediaLoadTime mediaLoadTime, List<LongRange> fileCachedDataRanges,
            List<PlaybackStartupTime> startupTimes, List<Rebuffering> rebufferings,
            List<SeekLatency> seekLatencies, MediaInfo mediaInfo) {
        this.mediaLoadTime = mediaLoadTime;
        this.fileCachedDataRanges = fileCachedDataRanges;
        this.startupTimes = startupTimes;
        this.rebufferings = rebufferings;
        this.seekLatencies = seekLatencies;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackReport)) return false;
        if (!Intrinsics.areEqual(mediaLoadTime, ((PlaybackReport) other).mediaLoadTime)) return false;
        if (!Intrinsics.areEqual(fileCachedDataRanges, ((PlaybackReport) other).fileCachedDataRanges)) return false;
        if (!Intrinsics.areEqual(startupTimes, ((PlaybackReport) other).startupTimes)) return false;
        if (!Intrinsics.areEqual(rebufferings, ((PlaybackReport) other).rebufferings)) return false;
        if (!Intrinsics.areEqual(seekLatencies, ((PlaybackReport) other).seekLatencies)) return false;
        if (!Intrinsics.areEqual(mediaInfo, ((PlaybackReport) other).mediaInfo)) return false;
        return true;
    }
    @Override public final String toString() {
        // Unlike the element classes, this output keeps its newlines: trimMargin only strips the
        // text before each '|' marker, so each part gets its own line, with MediaInfo placed third
        // rather than in field order. Each non-null list goes through s_2.m1, the ranges with
        // FileRangeFormatter.INSTANCE and the other three with a " | " argument; a null list or
        // part prints as null.
        return StringsKt.trimMargin(" |MediaLoadTime: " + mediaLoadTime + "\n" +
            "            |FileCachedDataRanges: " + (fileCachedDataRanges != null ? s_2.m1(fileCachedDataRanges, null, null, null, FileRangeFormatter.INSTANCE, 31) : null) + "\n" +
            "            |MediaInfo: " + mediaInfo + "\n" +
            "            |PlaybackStartupTimes: " + (startupTimes != null ? s_2.m1(startupTimes, " | ", null, null, null, 62) : null) + "\n" +
            "            |Rebufferings: " + (rebufferings != null ? s_2.m1(rebufferings, " | ", null, null, null, 62) : null) + "\n" +
            "            |SeekLatencies: " + (seekLatencies != null ? s_2.m1(seekLatencies, " | ", null, null, null, 62) : null), "|");
    }
    @Override public final int hashCode() {
        // Null parts count as 0, but a present part's own hashCode still runs, so a MediaLoadTime
        // with a null date, or a listed event with a null first date, throws here.
        int result = (mediaLoadTime == null ? 0 : mediaLoadTime.hashCode());
        result = result * 31 + (fileCachedDataRanges == null ? 0 : fileCachedDataRanges.hashCode());
        result = result * 31 + (startupTimes == null ? 0 : startupTimes.hashCode());
        result = result * 31 + (rebufferings == null ? 0 : rebufferings.hashCode());
        result = result * 31 + (seekLatencies == null ? 0 : seekLatencies.hashCode());
        result = result * 31 + (mediaInfo == null ? 0 : mediaInfo.hashCode());
        return result;
    }
}
