/*
 * Stops the camera video source after an eviction. If a parameter cycle was open, it clears
 * restartPending and runs ClearPreviewTask, inline when already on the controller's handler
 * looper.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import app.camera.impl.ErrorCallbackAdapter;
import rendavio.VideoSource;

public final class RestartPreviewTask implements Runnable {

	public final CameraController controller;
	public final CameraController.Callback callback;
	public final CameraDescriptor info;

	public RestartPreviewTask(CameraController controller, CameraController.Callback callback, CameraDescriptor info) {
		this.controller = controller;
		this.callback = callback;
		this.info = info;
	}

	@Override
	public final void run() {
		VideoSource source = ((ErrorCallbackAdapter) callback).camera;
		source.stop();
		// restartPending is read and cleared here without taking stateLock.
		if (controller.restartPending) {
			controller.restartPending = false;
			if (controller.callback != null)
				controller.runOnHandler(new ClearPreviewTask(controller.callback, info));
		}
	}
}
