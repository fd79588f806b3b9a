/*
 * Frame sink that keeps the owning camera device and a FrameProcessor built for it at
 * construction.
 */
package app.camera.impl;

import camera.FrameSink;
import capture.FrameProcessor;

public final class FrameCallbackAdapter implements FrameSink {
    public final CameraDevice camera;
    public final FrameProcessor processor;

    public FrameCallbackAdapter(CameraDevice camera) {
        this.camera = camera;
        this.processor = new FrameProcessor(camera);
    }

}
