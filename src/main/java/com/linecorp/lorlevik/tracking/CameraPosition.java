/*
 * Maps a camera facing to the label logged as to_value for a camera switch; FRONT and BACK have
 * fixed labels, and any other facing becomes UNSPECIFIED.
 */
package com.linecorp.lorlevik.tracking;

import java.util.Map;

import com.linecorp.andromeda.video.camera.CameraFacing;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CameraPosition {
    FRONT("front_camera"),
    BACK("back_camera"),
    UNSPECIFIED("unspecified_camera");
    
    public static final Companion Companion;
    private static final Map<CameraFacing, CameraPosition> cameraTypeMap;
    private final String label;

    public static final class Companion {
        private Companion() {
        }

        public final CameraPosition fromCameraType(CameraFacing cameraFacing) {
            // A facing with no entry in the map yields UNSPECIFIED instead of null.
            CameraPosition cameraPosition = (CameraPosition) getCameraTypeMap().get(cameraFacing);
            return cameraPosition != null ? cameraPosition : CameraPosition.UNSPECIFIED;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Map getCameraTypeMap() {
        return cameraTypeMap;
    }

    private CameraPosition(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }

    static {
        Companion = new Companion(null);
        // Only FRONT and BACK are mapped, so the fallback in fromCameraType covers every other
        // facing.
        cameraTypeMap = MapsKt.mapOf(TuplesKt.to(CameraFacing.FRONT, FRONT), TuplesKt.to(CameraFacing.BACK, BACK));
    }
}
