/*
 * Feeds one track of a MediaExtractorWrapper into a MediaCodecWrapper, one sample per readSample
 * call. Each sample is copied into a reused direct buffer and passed with BufferInfo and the
 * callback to writeSample. Reading ends with an empty end-of-stream write when the extractor runs
 * out or, given a TrimRange, passes its end. The first sample's time becomes startTimeUs, which
 * shifts the attached clock's offset and makes reported time relative.
 */
package app.media2;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import media.MediaExtractorWrapper;
import pipeline.LogBuffer;

import timing.TimeListener;
import options.TrimRange;

public final class TrackSampleSource implements TrackSource {

    public final MediaCodecWrapper.BufferCallback codecCallback;
    public final MediaCodecWrapper codec;
    public final MediaFormat format;
    public final MediaCodec.BufferInfo bufferInfo;
    public final TrimRange trimRange;
    public final MediaExtractorWrapper source;
    public boolean endOfStream;
    public final ByteBuffer inputBuffer;
    public TimeListener listener;
    public long lastPresentationTimeUs;
    public long startTimeUs;
    public final int trackIndex;
    public int maxInputSize;

    public TrackSampleSource(MediaExtractorWrapper source,
                             int trackIndex,
                             MediaCodecWrapper codec,
                             MediaCodecWrapper.BufferCallback codecCallback,
                             TrimRange trimRange) {
        bufferInfo = new MediaCodec.BufferInfo();
        // Default input buffer size of 1 MiB.
        maxInputSize = 1048576;

        this.source = source;
        this.trackIndex = trackIndex;
        this.codec = codec;
        this.codecCallback = codecCallback;
        // Uses the track's KEY_MAX_INPUT_SIZE when present so the buffer can hold its largest
        // sample; otherwise 1 MiB.
        format = source.getTrackFormat(trackIndex);
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        }
        // Allocated once and cleared before every write, so its capacity bounds every sample read
        // into it.
        inputBuffer = ByteBuffer.allocateDirect(maxInputSize)
                .order(ByteOrder.nativeOrder());

        this.trimRange = trimRange;
    }

    @Override
    public boolean isEndOfStream() {
        return endOfStream;
    }

    @Override
    public MediaFormat getFormat() {
        return format;
    }

    @Override
    public void setListener(LogBuffer.PlaybackClock listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public long getCurrentTimeUs() {
        // With a trim range, time is relative to the first sample: a start of 40000 and a last
        // time of 1040000 give 1000000. Before any sample, or without a range, the raw time is
        // returned.
        return trimRange != null && lastPresentationTimeUs > 0
                ? lastPresentationTimeUs - startTimeUs
                : lastPresentationTimeUs;
    }

    @SuppressLint("Assert")
    @Override
    public boolean readSample() {
        if (endOfStream) {
            return false;
        }

        MediaExtractor extractor = source.extractor;
        if (extractor == null) {
            throw new IllegalStateException("mediaExtractor is null.");
        }
        int extractorTrackIndex = extractor.getSampleTrackIndex();
        extractor = source.extractor;
        if (extractor == null) {
            throw new IllegalStateException("mediaExtractor is null.");
        }
        long sampleTime = extractor.getSampleTime();
        // A sample of another track is current, so return false without advancing, leaving the
        // extractor on that sample.
        if (extractorTrackIndex >= 0
                && extractorTrackIndex != trackIndex) {
            return false;
        }
        // A negative index means no samples remain: an empty buffer with the end-of-stream flag is
        // written once, and later calls return false.
        if (extractorTrackIndex < 0) {
            ((Buffer) inputBuffer).clear();
            bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            endOfStream = true;
            codec.writeSample(
                    bufferInfo,
                    codecCallback,
                    inputBuffer);
        } else if (trimRange != null && sampleTime > trimRange.endTimeUs) {
            ((Buffer) inputBuffer).clear();
            // Past the trim end: the stream ends the same way, and the track is unselected so the
            // extractor stops returning its samples.
            bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            endOfStream = true;
            codec.writeSample(
                    bufferInfo,
                    codecCallback,
                    inputBuffer);
            if (extractorTrackIndex > -1) {
                extractor = source.extractor;
                if (extractor != null) {
                    extractor.unselectTrack(extractorTrackIndex);
                }
            }
        } else {
            ((Buffer) inputBuffer).clear();
            // Reads the current sample; sync samples are flagged as key frames and others get no
            // flags.
            int size = source.readSampleData(inputBuffer);
            int flags = source.isSyncSample() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            bufferInfo.set(0, size, sampleTime, flags);
            codec.writeSample(
                    bufferInfo,
                    codecCallback,
                    inputBuffer);
            lastPresentationTimeUs = bufferInfo.presentationTimeUs;
            // While startTimeUs is 0, the sample's time becomes the start and is subtracted from
            // the clock owner's timeOffsetUs. For example, a first sample at 40000 lowers it by
            // 40000.
            if (startTimeUs == 0) {
                startTimeUs = lastPresentationTimeUs;
                if (listener != null) {
                    ((LogBuffer.PlaybackClock) listener).owner.timeOffsetUs -= startTimeUs;
                }
            }
            extractor = source.extractor;
            if (extractor != null) {
                // Advance only after the sample is written, so the next call reads the following
                // one.
                extractor.advance();
            }
        }
        return true;
    }

    @Override
    public void sendFormat() {
        // Passes the track format along with the same callback used for samples.
        codec.setFormat(
                codecCallback,
                format);
    }

    @Override
    public void release() {
    }
}
