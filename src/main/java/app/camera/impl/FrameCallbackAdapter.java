package app.camera.impl;

import camera.FrameSink;

/**
 * Implements FrameSink but only keeps a reference to its CameraDevice.
 */
public final class FrameCallbackAdapter implements FrameSink {
    public final CameraDevice camera;

    public FrameCallbackAdapter(CameraDevice camera) {
        this.camera = camera;
    }

}
