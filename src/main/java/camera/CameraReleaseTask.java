/*
 * Runnable that reports a released camera back to its owner by calling onCameraReady with the
 * stored device. It runs on the camera thread just before that thread's looper quits.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

public final class CameraReleaseTask implements Runnable {

  public final CameraDescriptor device;
  public final CameraHolder.CameraCallbacks callbacks;

  public CameraReleaseTask(
          CameraHolder.CameraCallbacks callbacks, Camera camera, CameraDescriptor session) {

    this.callbacks = callbacks;
    this.device = session;
  }

  @Override
  public final void run() {
    callbacks.onCameraReady(device);
  }

}
