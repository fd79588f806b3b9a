/*
 * Holds a CameraController so its preview state can reach it.
 */
package camera;

public final class ControllerRef implements CameraPreviewController.FaceCallback {

	public final CameraController owner;

	public ControllerRef(CameraController owner) {
		this.owner = owner;
	}

}
