/*
 * Hook that edits a camera's parameters before configureAndStart writes them back to the camera.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

public interface ParametersListener {

  void applyParameters(CameraDescriptor camera, Camera.Parameters parameters);

}
