package camera;

import android.hardware.Camera;

public interface ParametersListener {

  /**
   * Receives the camera's current parameters before they are written back; whatever it changes is
   * what gets applied.
   */
  void applyParameters(CameraFrame camera, Camera.Parameters parameters);

}
