/*
 * Wraps a video stream whose native instance is built by the engine's instance factory at
 * construction, then forwards tag, readiness and enable calls to the session native API with that
 * instance's address. Each method does nothing unless the native library is loaded, and the tag
 * methods also require a service session.
 */
package com.linecorp.andromeda.core.session;

import android.text.TextUtils;

import com.linecorp.andromeda.jni.AndromedaEngine;

@SuppressWarnings({"unused", "WeakerAccess"})
public class VideoSession extends BaseStream {
    public enum PixelFormat {
        I420(0), NV21(2),
        RGBA(1);
        /**
         * Codes do not follow declaration order (RGBA is 1, NV21 is 2), so convert with this field
         * rather than ordinal().
         */
        public final int code;

        PixelFormat(final int code) {
            this.code = code;
        }
    }
    private final boolean service;

    VideoSession(final boolean service) {
        super(StreamKind.VIDEO, AndromedaEngine.Holder.getFactory().getInstanceFactory()
                .createInstance(VideoSession.class, service));
        this.service = service;
    }

    // Acts only for service sessions, and clears by sending a null tag.
    public void clearTag() {
        if (!this.service) {
            return;
        }
        if (!AndromedaEngine.Holder.isNativeLoaded()) {
            return;
        }
        AndromedaEngine.Holder.getFactory().getSessionNativeApi().setTag(
                this.getHandle().address, null);
    }

    public void setTag(final String tag) {
        if (!this.service) {
            return;
        }
        // Null or empty tags are dropped here, so clearTag is the only way a null tag reaches the
        // native side.
        if (!AndromedaEngine.Holder.isNativeLoaded() || TextUtils.isEmpty(tag)) {
            return;
        }
        AndromedaEngine.Holder.getFactory().getSessionNativeApi().setTag(
                this.getHandle().address, tag);
    }

    public boolean isReady() {
        // Without the native library this reports not ready and never reads the handle.
        if (!AndromedaEngine.Holder.isNativeLoaded()) {
            return false;
        }
        return AndromedaEngine.Holder.getFactory().getSessionNativeApi().isReady(
                this.getHandle().address);
    }

    public void setEnabled(final boolean enabled) {
        if (!AndromedaEngine.Holder.isNativeLoaded()) {
            return;
        }
        AndromedaEngine.Holder.getFactory().getSessionNativeApi().setEnabled(
                this.getHandle().address, enabled);
    }
}
