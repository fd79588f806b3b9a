package media.transcode;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;

/**
 * Stands in for the device's MediaExtractor at the end of its samples: Android's reports the
 * track index -1 there, Robolectric's (the host) keeps the selected track and only its sample
 * data read turns -1. It also gives each sample its time, which Robolectric's leaves at 0: for a
 * track whose format names its bit rate, the time of the bytes before the sample; and it seeks, which
 * Robolectric's ignores: forward from where it is, each sample being a sync sample.
 */
@Implements(MediaExtractor.class)
public class EndingMediaExtractorShadow extends ShadowMediaExtractor {
    private boolean ended;
    private int lastSize;
    private long position;

    @Implementation
    @Override
    protected int readSampleData(ByteBuffer buffer, int offset) {
        int size = super.readSampleData(buffer, offset);
        ended = size < 0;
        lastSize = Math.max(size, 0);
        return size;
    }

    @Implementation
    @Override
    protected boolean advance() {
        boolean advanced = super.advance();
        if (advanced) {
            position += lastSize;
        }
        return advanced;
    }

    @Implementation
    protected long getSampleTime() {
        int track = super.getSampleTrackIndex();
        if (track < 0 || !getTrackFormat(track).containsKey(MediaFormat.KEY_BIT_RATE)) {
            return 0;
        }
        return position * 8_000_000L / getTrackFormat(track).getInteger(MediaFormat.KEY_BIT_RATE);
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        int track = super.getSampleTrackIndex();
        if (track < 0 || !getTrackFormat(track).containsKey(MediaFormat.KEY_BIT_RATE)) {
            return;
        }
        ByteBuffer sample = ByteBuffer.allocate(getTrackFormat(track).getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        while (readSampleData(sample, 0) >= 0) {
            long time = getSampleTime();
            long next = time + lastSize * 8_000_000L / getTrackFormat(track).getInteger(MediaFormat.KEY_BIT_RATE);
            boolean further = mode == MediaExtractor.SEEK_TO_PREVIOUS_SYNC ? next <= timeUs
                    : mode == MediaExtractor.SEEK_TO_NEXT_SYNC ? time < timeUs : next - timeUs < timeUs - time;
            if (!further || !advance()) {
                return;
            }
            sample.clear();
        }
    }

    @Implementation
    @Override
    protected int getSampleTrackIndex() {
        return ended ? -1 : super.getSampleTrackIndex();
    }
}
