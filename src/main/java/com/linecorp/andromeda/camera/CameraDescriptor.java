/*
 * Immutable description of one camera: its facing, the index that CameraController passes to
 * Camera.open, and the orientation read from Camera.CameraInfo.
 */
package com.linecorp.andromeda.camera;

import android.hardware.Camera;

public final class CameraDescriptor {
    private final CameraDescriptor.Facing facing;
    private final int id;
    private final int orientation;

    public CameraDescriptor(CameraDescriptor.Facing facing, int id, int orientation) {
        this.facing = facing;
        this.id = id;
        this.orientation = orientation;
    }

    /**
     * CameraController compares descriptors by this id, not by object identity.
     */
    public int getId() {
        return id;
    }

    public int getOrientation() {
        return orientation;
    }

    public CameraDescriptor.Facing getFacing() {
        return facing;
    }

    public static enum Facing {
        FRONT,
        BACK,
        EXTERNAL;

        /**
         * Any facing other than front or back, including values added later, maps to EXTERNAL.
         */
        public static CameraDescriptor.Facing fromCameraInfo(Camera.CameraInfo info) {
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return FRONT;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return BACK;
            }

            return EXTERNAL;
        }
    }
}
