/*
 * Each delivery is posted to the handler, so processor.deliver runs later on the handler's looper
 * thread rather than on the caller's.
 */
package video;

import android.os.Handler;

import capture.FrameProcessor;

/** Runs frame deliveries on one handler's thread. */
public final class FrameDispatcher {
    public final Handler handler;

    public FrameDispatcher(Handler handler) {
        this.handler = handler;
    }

    public final void dispatch(FrameProcessor processor, FrameProcessor.FrameTask task) {
        handler.post(() -> processor.deliver(task));
    }
}
