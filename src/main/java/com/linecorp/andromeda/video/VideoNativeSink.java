/*
 * Bridges a video source to one native object created at construction: onFrameInfo caches colour
 * format, size, rotation and mirroring and configures the native side, onFrame submits each frame
 * with those cached values, and onStart, setOrientation and setSessionConfig forward settings by
 * the object's address. onFrameInfo must run before onFrame for any frame to be submitted.
 */
package com.linecorp.andromeda.video;

import com.linecorp.andromeda.core.session.VideoSession;
import com.linecorp.andromeda.jni.AndromedaEngine;
import com.linecorp.andromeda.render.common.Rotation;
import normerix.NativeInstance;
import normerix.NativeType;

public final class VideoNativeSink implements NativeType, VideoSourceListener {

    private final NativeInstance handle;

    private VideoSourceType currentSession;
    private VideoSource.ColorFormat pendingFrame;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private boolean mirrored;

    VideoNativeSink() {
        handle = AndromedaEngine.Holder.getFactory().getNativeRegistry().create(VideoNativeSink.class);
    }

    /**
     * Makes no native call on stop.
     */
    @Override
    public void onStop(VideoSource source) {
    }

    @Override
    public void onStart(VideoSource source) {
        // Passes the source target's format value to setMirror and its rotation-support flag to
        // setMuted on each start.
        AndromedaEngine.Holder.getFactory().getInstance().setMirror(handle.address, source.getTarget().format.value);
        AndromedaEngine.Holder.getFactory().getInstance().setMuted(handle.address, source.supportsRotation());
    }

    @Override
    public void onFrame(VideoSource source, VideoSource.VideoFrame frame) {
        // Frames arriving before the first frame info are only released.
        if(pendingFrame != null)
        if (frame.getBuffer().hasArray()) {
            // The null check above covers this whole if/else; a buffer with an accessible backing
            // array goes through submitFrame as a byte array, any other, such as a direct buffer,
            // through submitFrameBuffer. Both pass this frame's stride, height and width, then the
            // size, rotation and mirroring cached by onFrameInfo.
            AndromedaEngine.Holder.getFactory().getInstance().submitFrame(
                    handle.address,
                    frame.getBuffer().array(),
                    frame.getStride(),
                    frame.getHeight(),
                    frame.getWidth(),
                    frameWidth,
                    frameHeight,
                    frameRotation,
                    mirrored,
                    pendingFrame.sessionFormat.value
            );
        } else {
            AndromedaEngine.Holder.getFactory().getInstance().submitFrameBuffer(
                    handle.address,
                    frame.getBuffer(),
                    frame.getStride(),
                    frame.getHeight(),
                    frame.getWidth(),
                    frameWidth,
                    frameHeight,
                    frameRotation,
                    mirrored,
                    pendingFrame.sessionFormat.value
            );
        }
        // Runs whether or not the frame was submitted, so each frame reaching this method is
        // released here.
        frame.release();
    }

    @Override
    public void onFrameInfo(VideoSource source, VideoSource.ColorFormat colorFormat, int originWidth, int originHeight, int rotatedDegree, boolean mirrored) {
        // The native object is released when the source type or mirroring changes; on the first
        // call currentSession is null, so any non-null source type triggers it.
        if(currentSession != source.getSourceType() || mirrored != this.mirrored) {
            AndromedaEngine.Holder.getFactory().getInstance().release(handle.address);
        }
        AndromedaEngine.Holder.getFactory().getInstance().setDisplayMode(handle.address, source.getSourceType().value);
        currentSession = source.getSourceType();
        // Storing the colour format is what lets onFrame start submitting.
        pendingFrame = colorFormat;
        frameWidth = originWidth;
        frameHeight = originHeight;
        frameRotation = rotatedDegree;
        this.mirrored = mirrored;
        AndromedaEngine.Holder.getFactory().getInstance().setFrameRate(handle.address, source.getFps());
    }

    void setOrientation(Rotation rotation) {
        // Rotation is sent as a count of quarter turns.
        AndromedaEngine.Holder.getFactory().getInstance().setRotation(handle.address, rotation.quarterTurns);
    }

    void setSessionConfig(VideoSession videoSessionConfig) {
        // A null config sends address 0 to unlink the native source.
        if (videoSessionConfig != null) {
            AndromedaEngine.Holder.getFactory().getInstance().setSource(handle.address, videoSessionConfig.getNativeInstance().address);
        } else {
            AndromedaEngine.Holder.getFactory().getInstance().setSource(handle.address, 0);
        }
    }

}
