/*
 * Enumerates the device cameras through the Camera API and groups their descriptors by facing,
 * once in the constructor and again on each reset. Lookups return unmodifiable lists, empty for a
 * facing with no cameras.
 */
package com.linecorp.andromeda.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class CameraList {
    private final Map<CameraDescriptor.Facing, List<CameraDescriptor>> camerasByFacing = new EnumMap<>(CameraDescriptor.Facing.class);

    public CameraList() {
        reset();
    }

    /**
     * Returns null when Camera.getCameraInfo throws, so the caller skips that index.
     */
    private Camera.CameraInfo getCameraInfo(int index) {
        try {
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            return info;
        } catch (Throwable ignore) {
        }
        return null;
    }

    private void loadCameras() {
        Map<CameraDescriptor.Facing, List<CameraDescriptor>> byFacing = new EnumMap<>(CameraDescriptor.Facing.class);

        // The loop index is the camera id stored in each descriptor; a skipped index leaves a gap
        // rather than renumbering later cameras.
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; ++i) {
            Camera.CameraInfo info = getCameraInfo(i);
            if (info == null) continue;

            CameraDescriptor.Facing facing = CameraDescriptor.Facing.fromCameraInfo(info);

            List cameras = byFacing.get(facing);
            if (cameras == null) {
                cameras = new ArrayList<>();
                byFacing.put(facing, cameras);
            }

            CameraDescriptor camera = new CameraDescriptor(facing, i, info.orientation);
            cameras.add(camera);
        }

        for (Map.Entry<CameraDescriptor.Facing, List<CameraDescriptor>> entry : byFacing.entrySet()) {
            List<CameraDescriptor> cameras = entry.getValue();
            if (cameras != null) {
                // Wrapped unmodifiable so callers of getCameras cannot alter the stored lists.
                camerasByFacing.put(entry.getKey(), Collections.unmodifiableList(cameras));
            }
        }
    }

    /**
     * Never returns null.
     */
    public List<CameraDescriptor> getCameras(CameraDescriptor.Facing facing) {
        List<CameraDescriptor> cameras = camerasByFacing.get(facing);
        if (cameras == null) {
            cameras = Collections.emptyList();
        }
        return cameras;
    }

    public boolean hasCameras(CameraDescriptor.Facing facing) {
        return getCameras(facing).size() > 0;
    }

    /**
     * The map is cleared before loading; if loading throws, it is left empty because loadCameras
     * only fills it after the loop finishes.
     */
    public void reset() {
        try {
            camerasByFacing.clear();
            loadCameras();
        } catch (Throwable ignore) {
        }
    }
}
