/*
 * Runs CameraHolder.releaseIfOwned for the given descriptor with the controller's stateListener,
 * on whichever thread runs this Runnable.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

public final class AttachListenerTask implements Runnable {

	public final CameraController controller;
	public final CameraDescriptor info;

	public AttachListenerTask(CameraController controller, CameraDescriptor info) {
		this.controller = controller;
		this.info = info;
	}

	@Override
	public final void run() {
		CameraHolder.INSTANCE.releaseIfOwned(info, controller.stateListener);
	}
}
