package app.media2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The output side of a transcoding: the tracks' formats and samples go into an MP4 file. The
 * muxer starts once every track has sent its format.
 */
public final class MediaCodecWrapper {
    public final MediaMuxer muxer;
    public final int trackCount;
    public int addedTracks;
    public boolean started;

    /**
     * One track's place in the output.
     */
    public static final class BufferCallback {
        public int muxerTrackIndex = -1;
    }

    public MediaCodecWrapper(String targetFilePath, int trackCount) throws IOException {
        this.muxer = new MediaMuxer(targetFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.trackCount = trackCount;
    }

    public final void setFormat(BufferCallback callback, MediaFormat format) {
        callback.muxerTrackIndex = muxer.addTrack(format);
        addedTracks++;
        if (addedTracks == trackCount) {
            muxer.start();
            started = true;
        }
    }

    public final void writeSample(MediaCodec.BufferInfo info, BufferCallback callback, ByteBuffer buffer) {
        if (info.size > 0 && started) {
            muxer.writeSampleData(callback.muxerTrackIndex, buffer, info);
        }
    }

    public final void release() {
        if (started) {
            muxer.stop();
        }
        muxer.release();
    }
}
