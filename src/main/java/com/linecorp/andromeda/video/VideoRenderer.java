/*
 * Feeds frames from a VideoSource into a native renderer. onStarted sends the source's target
 * format, onFrameInfo caches color format, size, rotation and mirroring and updates native input
 * settings, and onFrame renders each frame with that cached state. Frames that arrive before any
 * onFrameInfo are released without rendering. setSession binds or clears the native render
 * session.
 */
package com.linecorp.andromeda.video;

import com.linecorp.andromeda.core.session.VideoStream;
import com.linecorp.andromeda.jni.NativeBridgeHolder;
import com.linecorp.andromeda.render.common.Rotation;
import com.linecorp.andromeda.g.nativeinstance.NativeInstance;
import com.linecorp.andromeda.g.nativeinstance.NativeObject;

public final class VideoRenderer implements NativeObject, VideoSourceListener {
    private VideoSource.ColorFormat lastFormat;
    private VideoSourceType lastSource;
    private boolean mirrored;
    private final NativeInstance nativeHandle = NativeBridgeHolder.getInstance().getNativeInstanceFactory().create(VideoRenderer.class);
    private int rotation;
    private int width;
    private int height;

    VideoRenderer() {
    }

    @Override
    public void onFrameInfo(VideoSource videoSource, VideoSource.ColorFormat colorFormat, int width, int height, int rotation, boolean mirrored) {
        // A change of source type or mirroring invalidates the current native format
        if (this.lastSource != videoSource.getSourceType() || mirrored != this.mirrored) {
            NativeBridgeHolder.getInstance().getVideoBridge().clearFormat(this.nativeHandle.address);
        }
        // The source type's code is sent as the input resolution, and its frame rate as the
        // complexity, on every frame-info event, even when they are unchanged.
        NativeBridgeHolder.getInstance().getVideoBridge().setInputResolution(this.nativeHandle.address, videoSource.getSourceType().code);
        this.lastSource = videoSource.getSourceType();
        this.lastFormat = colorFormat;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.mirrored = mirrored;
        NativeBridgeHolder.getInstance().getVideoBridge().setComplexity(this.nativeHandle.address, videoSource.getFrameRate());
    }

    @Override
    public void onFrame(VideoSource videoSource, VideoSource.Frame frame) {
        VideoSource.ColorFormat colorFormat = this.lastFormat;
        if (colorFormat != null) {
            // Array-backed buffers go to renderFrame as their array; others, such as direct
            // buffers, go to renderBuffer as the buffer object.
            if (frame.getBuffer().hasArray()) {
                NativeBridgeHolder.getInstance().getVideoBridge().renderFrame(this.nativeHandle.address, frame.getBuffer().array(), frame.getSize(), frame.getHeight(), frame.getWidth(), this.width, this.height, this.rotation, this.mirrored, colorFormat.nativeFormat.value);
            } else {
                NativeBridgeHolder.getInstance().getVideoBridge().renderBuffer(this.nativeHandle.address, frame.getBuffer(), frame.getSize(), frame.getHeight(), frame.getWidth(), this.width, this.height, this.rotation, this.mirrored, colorFormat.nativeFormat.value);
            }
        }
        // Released whether or not it was rendered, so skipped frames are still returned to the
        // source.
        frame.release();
    }

    @Override
    public void onStopped(VideoSource videoSource) {
    }

    @Override
    public void onStarted(VideoSource videoSource) {
        NativeBridgeHolder.getInstance().getVideoBridge().setSourceFormat(this.nativeHandle.address, videoSource.getTarget().nativeFormat.value);
        NativeBridgeHolder.getInstance().getVideoBridge().setMirrored(this.nativeHandle.address, videoSource.isSupported());
    }

    void setSession(VideoStream videoStream) {
        // A null stream clears the session by passing a 0 handle.
        if (videoStream != null) {
            NativeBridgeHolder.getInstance().getVideoBridge().setRenderSession(this.nativeHandle.address, videoStream.getHandle().handle);
        } else {
            NativeBridgeHolder.getInstance().getVideoBridge().setRenderSession(this.nativeHandle.address, 0L);
        }
    }

    void setOrientation(Rotation rotation) {
        NativeBridgeHolder.getInstance().getVideoBridge().setOrientation(this.nativeHandle.address, rotation.value);
    }
}
