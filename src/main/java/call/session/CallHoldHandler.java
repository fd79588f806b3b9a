/*
 * Gives a call screen camera controls over the hubble object it wraps. The constructor hands any
 * non-null local and remote renderer to hubble. setCameraState and rotateCamera check hubble.n()
 * for AUDIO_VIDEO, and switching and rotating also require hubble.C() to return a CameraDevice.
 * selectCameraFacing holds the facing decision shared by canSwitchCamera and switchCamera. The
 * device's facing field is read and written only while holding the device's own monitor.
 */
package call.session;

import com.linecorp.andromeda.camera.CameraDescriptor;

import app.camera.impl.CameraDevice;


import com.linecorp.andromeda.b_2;
import com.linecorp.andromeda.core.session.constant.MediaType;

import exceptions.UnreachableBranchException;

import com.linecorp.andromeda.video.view.AndromedaTextureView;

import image.scale.ImageOptions;

import java.util.Collections;
import java.util.List;

import rendavio.VideoSource;

public final class CallHoldHandler {

    public final b_2 hubble;

    public final ImageOptions localRenderer;

    public final ImageOptions remoteRenderer;

    public final HoldCallInfo holdCallInfo;

    /** The views the local and the peer's video show in, when bound to views. */
    public AndromedaTextureView localVideoTextureView;

    public AndromedaTextureView videoTextureView;

    public CallHoldHandler(b_2 hubble, ImageOptions localRenderer, ImageOptions remoteRenderer, HoldCallInfo holdCallInfo) {
        this.hubble = hubble;
        this.localRenderer = localRenderer;
        this.remoteRenderer = remoteRenderer;
        this.holdCallInfo = holdCallInfo;

        // A null renderer is simply not registered, so either side may be absent.
        if (localRenderer != null) {
            hubble.v(localRenderer);
        }
        if (remoteRenderer != null) {
            hubble.t(remoteRenderer);
        }
    }

    public final boolean setCameraState(boolean enable) {
        b_2 hubble = this.hubble;
        // Outside a video call it returns false without calling anything else on hubble.
        if (hubble.n() != MediaType.AUDIO_VIDEO) {
            return false;
        }
        hubble.b();
        if (enable) {
            hubble.f();
        } else {
            hubble.c();
        }
        // The result is the same value isSessionOpen reports, read after the change.
        return !hubble.r();
    }

    public final boolean isSessionOpen() {
        return !hubble.r();
    }

    /**
     * Returns null unless the cache lists at least one back and one front camera and the call is
     * AUDIO_VIDEO; otherwise a facing whose ordinal is 0 gives BACK, and an ordinal of 1 or an
     * unset (null) facing gives FRONT.
     */
    public final CameraDevice.FacingMode selectCameraFacing(CameraDevice cameraDevice) {
        CameraDevice.FacingMode backFacing = CameraDevice.FacingMode.BACK;
        List backCameras = (List) CameraDevice.getCache().camerasByFacing.get(CameraDescriptor.Facing.BACK);
        // A missing cache entry counts as an empty list, so it yields size 0.
        if ((backCameras == null ? Collections.emptyList() : backCameras).size() > 0) {
            CameraDevice.FacingMode frontFacing = CameraDevice.FacingMode.FRONT;
            List frontCameras = (List) CameraDevice.getCache().camerasByFacing.get(CameraDescriptor.Facing.FRONT);
            if ((frontCameras == null ? Collections.emptyList() : frontCameras).size() > 0
                    && hubble.n() == MediaType.AUDIO_VIDEO) {
                CameraDevice.FacingMode currentFacing;
                // Read under the device's monitor, the same lock switchCamera writes facing under.
                synchronized (cameraDevice) {
                    currentFacing = cameraDevice.facing;
                }

                if (currentFacing != null) {
                    // the first declared facing selects the back camera, the second the front one
                    switch (currentFacing.ordinal()) {
                        case 0:
                            return backFacing;
                        case 1:
                            break;
                        default:
                            // Ordinals past 1 are treated as impossible and throw.
                            throw new UnreachableBranchException();
                    }
                }
                return frontFacing;
            }
        }
        return null;
    }

    /**
     * True only with an open session, a CameraDevice source, and a non-null choice from
     * selectCameraFacing.
     */
    public final boolean canSwitchCamera() {
        if (!isSessionOpen()) {
            return false;
        }

        VideoSource videoSource = hubble.C();
        CameraDevice cameraDevice = null;

        if (videoSource instanceof CameraDevice) {
            cameraDevice = (CameraDevice) videoSource;
        }

        if (cameraDevice == null) {
            return false;
        }

        return selectCameraFacing(cameraDevice) != null;
    }

    /** Whether the camera is on (not paused). */
    public final boolean isCameraEnabled() {
        return isSessionOpen();
    }

    /** The local camera as the video screen reads it. */
    public final Camera camera = new Camera();

    /**
     * Inner class, so each Camera reads through the handler that created it; isEnabled returns
     * isSessionOpen.
     */
    public final class Camera {
        public boolean isEnabled() {
            return isCameraEnabled();
        }
    }

    /** Switches to the other facing, when selectCameraFacing finds one. */
    public final void switchCamera() {
        VideoSource videoSource = hubble.C();
        if (!(videoSource instanceof CameraDevice)) {
            return;
        }
        CameraDevice cameraDevice = (CameraDevice) videoSource;
        CameraDevice.FacingMode facing = selectCameraFacing(cameraDevice);
        if (facing == null) {
            return;
        }
        // Stored under the device's monitor before applyFacing is called with the same value.
        synchronized (cameraDevice) {
            cameraDevice.facing = facing;
        }
        cameraDevice.applyFacing(facing);
    }

    /** Turns the local video a quarter further (0, 1, 2, 3, then 0 again) in a video call. */
    public final void rotateCamera() {
        VideoSource videoSource = hubble.C();
        if (hubble.n() != MediaType.AUDIO_VIDEO || !(videoSource instanceof CameraDevice)) {
            return;
        }
        CameraDevice cameraDevice = (CameraDevice) videoSource;
        cameraDevice.rotation2 = (cameraDevice.rotation2 + 1) % 4;
    }

    public static final class Companion {
    }

    private static final Companion Companion = new Companion();

}
