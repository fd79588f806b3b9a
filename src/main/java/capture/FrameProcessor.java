package capture;

import app.camera.impl.CameraDevice;
import camera.CameraPreviewController;
import rendavio.VideoSink;
import video.FrameDispatcher;

/**
 * Hands the camera's preview frames to the device's sink, on the dispatcher's thread once it runs.
 * A frame that reaches no sink goes straight back to the camera's buffer queue.
 */
public final class FrameProcessor {
    public final CameraDevice camera;
    public boolean initialized;
    public boolean running;
    public boolean closed;
    public FrameDispatcher dispatcher;

    public FrameProcessor(CameraDevice camera) {
        this.camera = camera;
    }

    public final void deliver(FrameTask task) {
        VideoSink sink = camera.sink;
        if (sink == null || closed) {
            task.process();
            return;
        }
        sink.onFrameReceived(camera, new CameraDevice.PreviewBuffer(task.frame));
    }

    public static final class FrameTask {
        public final CameraPreviewController.PreviewFrame frame;

        public FrameTask(CameraPreviewController.PreviewFrame frame) {
            this.frame = frame;
        }

        /** Returns the frame's buffer to the camera. */
        public final void process() {
            new CameraDevice.PreviewBuffer(frame).returnBuffer();
        }
    }
}
