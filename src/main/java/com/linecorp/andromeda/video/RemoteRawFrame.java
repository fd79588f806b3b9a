/*
 * Immutable description of one received raw video frame: width, height, rotation, byte size, the
 * pixel bytes and a format decoded once from an integer code in the constructor.
 */
package com.linecorp.andromeda.video;

import androidx.annotation.Keep;

@Keep
public class RemoteRawFrame {

    public enum VideoFormat {
        I420, ABGR, NV21, MJPEG, UNKNOWN;

        /**
         * Codes 0 to 3 map to I420, ABGR, NV21 and MJPEG; any other code, negative ones included,
         * yields UNKNOWN, so the result is never null.
         */
        static VideoFormat fromCode(final int code) {
            switch (code) {
                case 0:
                    return I420;

                case 1:
                    return ABGR;

                case 2:
                    return NV21;

                case 3:
                    return MJPEG;

                default:
                    return UNKNOWN;
            }
        }
    }

    private final long width;
    private final long height;
    private final int rotation;
    private final long size;
    private final byte[] data;
    private final VideoFormat videoFormat;

    @Keep
    RemoteRawFrame(final long width, final long height, final int rotation, final long size, final byte[] data, final int videoFormat) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.size = size;
        // The array is stored as passed and getData returns that same reference, so a change
        // through either is visible to the other.
        this.data = data;
        this.videoFormat = VideoFormat.fromCode(videoFormat);
    }

    public byte[] getData() {
        return this.data;
    }

    public long getHeight() {
        return this.height;
    }

    public int getRotation() {
        return this.rotation;
    }

    public long getSize() {
        return this.size;
    }

    public VideoFormat getVideoFormat() {
        return this.videoFormat;
    }

    public long getWidth() {
        return this.width;
    }
}
