/*
 * Video stream whose enabled state is read and written through the native bridge using its handle
 * address.
 */
package com.linecorp.andromeda.core.session;

import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class VideoStream extends StreamBase {

    public enum PixelFormat {
        I420(0x00),
        NV21(0x02),
        /**
         * Codes do not follow declaration order: RGBA is 0x01 and NV21 is 0x02.
         */
        RGBA(0x01);

        public final int code;

        PixelFormat(int code) {
            this.code = code;
        }
    }

    /* Init */

    VideoStream(boolean isScreenShare) {
        // The native handle comes from the loaded bridge's instance factory, keyed by this class
        // and the screen-share flag.
        super(StreamType.VIDEO, NativeBridgeHolder.getInstance().getInstanceFactory().create(VideoStream.class, isScreenShare));
    }

    /* Methods */

    public boolean isEnabled() {
        // Without a loaded bridge the stream reports disabled, and setEnabled likewise does
        // nothing.
        if (!NativeBridgeHolder.isLoaded()) {
            return false;
        }
        return NativeBridgeHolder.getInstance().getNativeBridge().isConnected(getHandle().address);
    }

    public void setEnabled(boolean isEnabled) {
        if (!NativeBridgeHolder.isLoaded()) {
            return;
        }
        NativeBridgeHolder.getInstance().getNativeBridge().setVideoMuted(getHandle().address, !isEnabled);
    }

}
