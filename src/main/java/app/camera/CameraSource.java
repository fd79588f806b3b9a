package app.camera;

import android.hardware.Camera;

/**
 * A call's camera video source; here only the sides a camera can face, which the call screen and
 * the call tracking name.
 */
public abstract class CameraSource {
    public enum Facing {
        FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT),
        BACK(Camera.CameraInfo.CAMERA_FACING_BACK);

        private final int cameraInfoFacing;

        Facing(int cameraInfoFacing) {
            this.cameraInfoFacing = cameraInfoFacing;
        }

        /** Whether the device has a camera facing this side. */
        public boolean isAvailable() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraInfoFacing) {
                    return true;
                }
            }
            return false;
        }
    }
}
