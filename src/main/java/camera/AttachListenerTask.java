package camera;

/**
 * Releases the camera for info, but only while the controller's listener still owns it.
 */
public final class AttachListenerTask implements Runnable {

	public final CameraController controller;
	public final CameraFrame info;

	public AttachListenerTask(CameraController controller, CameraFrame info) {
		this.controller = controller;
		this.info = info;
	}

	@Override
	public final void run() {
		CameraHolder.INSTANCE.releaseIfOwned(info, controller.stateListener);
	}
}
