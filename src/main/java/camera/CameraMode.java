package camera;

/**
 * The mode the in-app camera opens in, handed to it by name ("camera.preferred.camera.mode");
 * the capture flow (app/capture/CameraPickerHelper) names no mode of its own.
 */
public enum CameraMode {
}
