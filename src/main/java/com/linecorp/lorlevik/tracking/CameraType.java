/*
 * Translates a camera Facing into the camera label used by tracking, through the static
 * cameraTypes map.
 */
package com.linecorp.lorlevik.tracking;

import app.camera.CameraSource.Facing;

import fm.p_2;
import fm.u_2;

import app.util.h0_2;

import java.util.Map;

import sm.g_2;

public enum CameraType {
    FRONT("front_camera"),
    BACK("back_camera"),
    UNSPECIFIED("unspecified_camera");

    public static final class CameraTypeCompanion {
        private CameraTypeCompanion() {
            super();
        }

        public CameraTypeCompanion(g_2 marker) {
            this();
        }

        /**
         * Any facing with no entry in cameraTypes comes back as UNSPECIFIED rather than null, so
         * callers always get a camera name.
         */
        public final CameraType fromFacing(Facing facing) {
            CameraType cameraType = (CameraType)CameraType.getCameraTypes().get(facing);
            return cameraType == null ? CameraType.UNSPECIFIED : cameraType;
        }
    }

    public static final CameraTypeCompanion Companion;
    private final String cameraName;
    private static final Map<Facing, CameraType> cameraTypes;

    static {
        Companion = new CameraTypeCompanion(null);
        // Only Facing.FRONT and Facing.BACK are listed, each beside the CameraType of the same
        // name; UNSPECIFIED has no facing listed.
        cameraTypes = h0_2.i(new p_2[]{u_2.a(Facing.FRONT, CameraType.FRONT), u_2.a(Facing.BACK, CameraType.BACK)});
    }

    private CameraType(String cameraName) {
        this.cameraName = cameraName;
    }

    public static final Map getCameraTypes() {
        return CameraType.cameraTypes;
    }

    public final String getCameraName() {
        return this.cameraName;
    }
}
