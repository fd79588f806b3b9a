package pipeline;

import app.media2.TrackSource;
import app.transcoding2.TranscodingCoreInfo;

import options.LimitPolicyHolder;

import timing.TimeListener;

/**
 * A transcoding pipeline: it pulls the samples of its two tracks until both are at their end and
 * reports how far it got to its callbacks.
 */
public final class LogBuffer {
    public TrackSource primaryTranscoder;
    public TrackSource secondaryTranscoder;
    public LimitPolicyHolder policyHolder;
    public Callbacks callbacks;
    public TranscodingCoreInfo coreInfo;
    /**
     * Added to the tracks' times; the first sample of a trimmed track takes its start off.
     */
    public long timeOffsetUs;

    public interface Callbacks {
    }

    public static final class PlaybackClock implements TimeListener {
        public final LogBuffer owner;

        public PlaybackClock(LogBuffer owner) {
            this.owner = owner;
        }
    }

    /**
     * Sends both tracks' formats, then reads samples until both tracks end; progress gets the
     * time reached after each round.
     */
    public final void run(ProgressListener progress) throws InterruptedException {
        PlaybackClock clock = new PlaybackClock(this);
        primaryTranscoder.setListener(clock);
        secondaryTranscoder.setListener(clock);
        primaryTranscoder.sendFormat();
        secondaryTranscoder.sendFormat();
        try {
            while (!primaryTranscoder.isEndOfStream() || !secondaryTranscoder.isEndOfStream()) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                boolean read = primaryTranscoder.readSample() | secondaryTranscoder.readSample();
                if (read) {
                    progress.onProgress(Math.max(primaryTranscoder.getCurrentTimeUs(), secondaryTranscoder.getCurrentTimeUs()));
                }
            }
        } finally {
            primaryTranscoder.release();
            secondaryTranscoder.release();
        }
    }

    public interface ProgressListener {
        void onProgress(long timeUs);
    }
}
