/*
 * Opens the requested camera through the shared CameraHolder and makes the controller's
 * stateListener its listener, all under holder.lock. If the same camera is already open, only the
 * listener is swapped. Otherwise the current session is released, the camera is opened and given
 * the holder's error callback, and the new session is stored. If opening fails, StopPreviewTask is
 * sent to the controller's Callback after the lock is released.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

public final class OpenCameraTask implements Runnable {

	public final CameraController controller;
	public final CameraDescriptor info;

	public OpenCameraTask(CameraController controller, CameraDescriptor info) {
		this.controller = controller;
		this.info = info;
	}

	@Override
	public final void run() {
		CameraHolder holder = CameraHolder.INSTANCE;
		CameraDescriptor frame = info;
		CameraHolder.CameraCallbacks listener = controller.stateListener;
		boolean opened;
		synchronized (holder.lock) {
			CameraHolder.CameraSession current = holder.currentSession;
			// The requested camera is already open: only hand it over to this listener.
			if (current != null && current.device.getId() == frame.getId() && current.camera != null) {
				CameraHolder.CameraCallbacks previous = current.callbacks;
				// Swapping the listener sends message 50 carrying the old listener, then message
				// 10 carrying the new one, each through the session handler. When the listener is
				// already the same, nothing is sent.
				if (previous != listener) {
					CameraHolder.CameraHandler previousHandler = current.handler;
					if (previousHandler != null && previous != null) {
						previousHandler.dispatch(previousHandler.obtainMessage(50, previous));
					}
					current.callbacks = listener;
					CameraHolder.CameraHandler newHandler = current.handler;
					if (newHandler != null && listener != null) {
						newHandler.dispatch(newHandler.obtainMessage(10, listener));
					}
				}
				return;
			}
			// The previous session is released before the new open, so the holder keeps at most
			// one session here.
			holder.release();
			opened = true;
			CameraHolder.CameraSession openCamera = holder.open(frame, 1);
			if (openCamera != null) {
				Camera.ErrorCallback errorCallback = (openCamera.errorCallback = holder.errorCallback);
				Camera camera = openCamera.camera;
				if (camera != null) {
					camera.setErrorCallback(errorCallback);
				}
				CameraHolder.CameraCallbacks previous = openCamera.callbacks;
				if (previous != listener) {
					CameraHolder.CameraHandler previousHandler = openCamera.handler;
					if (previousHandler != null && previous != null) {
						previousHandler.dispatch(previousHandler.obtainMessage(50, previous));
					}
					openCamera.callbacks = listener;
					CameraHolder.CameraHandler newHandler = openCamera.handler;
					if (newHandler != null && listener != null) {
						newHandler.dispatch(newHandler.obtainMessage(10, listener));
					}
				}
				holder.currentSession = openCamera;
			} else {
				opened = false;
			}
		}
		// The failure is reported outside holder.lock. It is skipped when the controller has no
		// Callback.
		if (!opened) {
			CameraController owner = controller;
			CameraDescriptor failedFrame = info;
			CameraController.Callback callback = owner.callback;
			if (callback != null) {
				owner.runOnHandler(new StopPreviewTask(callback, failedFrame));
			}
		}
	}
}
