/*
 * Face detection listener tied to one CameraPreviewController, whose current camera and device it
 * reads each time faces are reported.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

public final class FaceDetectionAdapter implements Camera.FaceDetectionListener {

  public final CameraPreviewController owner;

  public FaceDetectionAdapter(CameraPreviewController callbacks) {
    owner = callbacks;
  }

  @Override
  public final void onFaceDetection(Camera.Face[] face, Camera camera) {
    Camera curr = owner.camera;
    CameraDescriptor dev = owner.device;
  }

}
