/*
 * Defines the playback listener contract and two value types used with it. EventTime holds a
 * timestamp, the event's timeline, window, period and position, and the player's current ones plus
 * buffered duration. EventFlags pairs a flag set with the EventTime recorded for each flag in it.
 * Every callback has an empty default body, so a listener overrides only the ones it needs.
 */
package app.media.metrics;

import android.util.SparseArray;

import app.common.FlagSet;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.video.VideoSize;
import app.source.LoadData;
import com.google.android.exoplayer2.source.MediaSource;
import app.video.VideoMetadata;

import java.util.Arrays;

public interface PlaybackEventListener {

    final class EventFlags {
        public final SparseArray<EventTime> eventTimes;
        public final FlagSet eventFlags;

        public EventFlags(FlagSet flagSet, SparseArray<EventTime> sparseArray) {
            this.eventFlags = flagSet;
            // The copy is sized to the flag count and filled in flag-set order. For flags {1, 5}
            // and times stored for 1, 3 and 5, it keeps 1 and 5.
            SparseArray<EventTime> sparseArray2 = new SparseArray<>(flagSet.flags.size());
            for (int index = 0; index < flagSet.flags.size(); index++) {
                int flag = flagSet.get(index);
                EventTime eventTime = sparseArray.get(flag);
                // Every flag must have an event time. SparseArray.get returns null for a missing
                // key, and getClass() then throws NullPointerException.
                eventTime.getClass();
                sparseArray2.append(flag, eventTime);
            }
            this.eventTimes = sparseArray2;
        }

        /**
         * Answers from the flag set itself, not from eventTimes.
         */
        public final boolean contains(int flag) {
            return this.eventFlags.flags.get(flag);
        }
    }

    /**
     * All ten fields are final and set once in the constructor.
     */
    final class EventTime {
        public final long currentPositionMs;
        public final Timeline currentTimeline;
        public final long eventPositionMs;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final Timeline timeline;
        public final long timestampMs;
        public final long totalBufferedDurationMs;
        public final int windowIndex;
        public final int currentWindowIndex;

        public EventTime(long timestampMs, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaSource.MediaPeriodId currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
            this.timestampMs = timestampMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An object equals this one only if it has exactly the EventTime class; null or any
            // other type is unequal.
            if (obj == null || EventTime.class != obj.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) obj;
            // The six primitive fields are compared first, and the four object fields through
            // d1_2.l.
            return this.timestampMs == eventTime.timestampMs && this.windowIndex == eventTime.windowIndex && this.eventPositionMs == eventTime.eventPositionMs && this.currentWindowIndex == eventTime.currentWindowIndex && this.currentPositionMs == eventTime.currentPositionMs && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs && com.google.android.gms.internal.measurement.d1_2.l(this.timeline, eventTime.timeline) && com.google.android.gms.internal.measurement.d1_2.l(this.mediaPeriodId, eventTime.mediaPeriodId) && com.google.android.gms.internal.measurement.d1_2.l(this.currentTimeline, eventTime.currentTimeline) && com.google.android.gms.internal.measurement.d1_2.l(this.currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        /**
         * Hashes the same ten fields that equals compares.
         */
        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{Long.valueOf(this.timestampMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.currentTimeline, Integer.valueOf(this.currentWindowIndex), this.currentMediaPeriodId, Long.valueOf(this.currentPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    /**
     * onLoadingChanged and onMetadata are among the callbacks invoked by the dispatcher classes in
     * this package.
     */
    default void onAudioFormatChanged(EventTime eventTime, Format format) {
    }

    default void onDecoderCounters(DecoderCounters counters) {
    }

    default void onEventsChanged(Player player, EventFlags eventFlags) {
    }

    default void onFormatChanged(EventTime eventTime, Format format) {
    }

    default void onLoadingChanged(EventTime eventTime, boolean isLoading) {
    }

    default void onMetadata(VideoMetadata metadata) {
    }

    default void onPlaybackParametersChanged(LoadData loadData) {
    }

    default void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady) {
    }

    default void onPlayerError(EventTime eventTime, LoadData loadData) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPositionDiscontinuity(EventTime eventTime, int reason, long positionMs) {
    }

    default void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }
}
