/*
 * Contract for a track source that exposes a format, feeds samples per call, and reports time and
 * end of stream.
 */
package app.media2;

import android.media.MediaFormat;

import pipeline.LogBuffer;

public interface TrackSource {
    MediaFormat getFormat();

    void setListener(LogBuffer.PlaybackClock clock);

    long getCurrentTimeUs();

    boolean readSample();

    boolean isReady();

    boolean isEndOfStream();

    void sendFormat();

    void release();
}
