/*
 * Clears the camera device's preview size and frame rate, then stops it; the descriptor passed in
 * is not stored.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import app.camera.impl.CameraDevice;
import app.camera.impl.ErrorCallbackAdapter;

public final class ClearPreviewTask implements Runnable {

	public final CameraController.Callback callback;

	public ClearPreviewTask(CameraController.Callback callback, CameraDescriptor info) {
		this.callback = callback;

	}

	@Override
	public final void run() {
		CameraDevice device = ((ErrorCallbackAdapter) callback).camera;
		device.previewSize = null;
		device.maxFps = 0;
		device.stop();
	}
}
