/*
 * Implements TrackSource with fixed answers and no state, so any two instances behave the same.
 */
package media.track;

import android.media.MediaFormat;

import app.media2.TrackSource;
import pipeline.LogBuffer;

// a track that does nothing and is at its end from the start
public final class NullTrackTranscoder implements TrackSource {


    @Override
    public void sendFormat() {

    }

    @Override
    public boolean readSample() {
        // Always false, since no sample is ever produced.
        return false;
    }

    @Override
    public void setListener(LogBuffer.PlaybackClock progressCallback) {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public MediaFormat getFormat() {
        // Callers must cope with a null MediaFormat here.
        return null;
    }

    @Override
    public long getCurrentTimeUs() {
        return 0;
    }

    @Override
    public boolean isEndOfStream() {
        // Reports end of stream from the first call, while isReady stays false.
        return true;
    }

    @Override
    public void release() {

    }


}
