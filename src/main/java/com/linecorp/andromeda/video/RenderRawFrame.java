/*
 * Holds one raw video frame handed up for rendering: its dimensions, rotation, byte count and
 * pixel bytes, plus a pixel format decoded from an integer code when the frame is built. Every
 * field is final and read only through getters, so a frame's values are fixed after construction,
 * though getData returns the array itself rather than a copy.
 */
package com.linecorp.andromeda.video;

import androidx.annotation.Keep;

@Keep
public class RenderRawFrame {
    private final long width;
    private final long height;
    private final int rotation;
    private final long size;
    private final byte[] data;
    private final PixelFormat videoFormat;

    @Keep
    RenderRawFrame(final long width, final long height, final int rotation, final long size, final byte[] data, final int nativeCode) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.size = size;
        this.data = data;
        this.videoFormat = PixelFormat.fromCode(nativeCode);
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

    public PixelFormat getVideoFormat() {
        return this.videoFormat;
    }

    public long getWidth() {
        return this.width;
    }

    public enum PixelFormat {
        I420,
        ABGR,
        NV21,
        MJPEG,
        UNKNOWN;

        /**
         * Maps 0 to I420, 1 to ABGR, 2 to NV21 and 3 to MJPEG; any other value, for example 7 or
         * -1, yields UNKNOWN rather than throwing.
         */
        static PixelFormat fromCode(final int n) {
            if (n == 0) {
                return PixelFormat.I420;
            }
            if (n == 1) {
                return PixelFormat.ABGR;
            }
            if (n == 2) {
                return PixelFormat.NV21;
            }
            if (n != 3) {
                return PixelFormat.UNKNOWN;
            }
            return PixelFormat.MJPEG;
        }
    }
}
