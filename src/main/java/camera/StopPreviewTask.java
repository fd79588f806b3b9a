/*
 * Reports a failed preview start to the camera video source and its sink, while holding the
 * source's monitor.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import app.camera.impl.ErrorCallbackAdapter;
import rendavio.ReadySink;
import rendavio.VideoSink;
import rendavio.VideoSource;

public final class StopPreviewTask implements Runnable {

	public final CameraController.Callback callback;

	public StopPreviewTask(CameraController.Callback callback, CameraDescriptor info) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		ErrorCallbackAdapter deviceCallback = (ErrorCallbackAdapter) callback;
		VideoSource source = deviceCallback.camera;
		synchronized (source) {
			// A running source is stopped. Otherwise the pending reference is dropped, clamped at
			// zero, as ApplyParametersTask does.
			if (source.running) {
				source.stop();
			} else {
				source.refCount = Math.max(source.refCount - 1, 0);
			}
			VideoSink sink = source.sink;
			// Only a ReadySink is told that the start failed; other sinks get no notice.
			if (sink instanceof ReadySink) {
				((ReadySink) sink).onStartFailed();
			}
		}
	}
}
