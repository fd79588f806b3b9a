/*
 * Wraps one call session and its two optional render views behind button-level operations: mic,
 * speaker, video, camera facing and rotation, hold, and ending the call. The constructor attaches
 * the views and detachVideoViews removes them. Toggles and setters read state back from the
 * session after changing it, so their return value is what the session reports, not what was asked
 * for. Hold state lives in the shared HoldCallInfo, whose two audio sessions are attached or muted
 * here.
 */
package com.linecorp.lorlevik.voip.ui.call;

import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.Session2;
import com.linecorp.andromeda.core.session.constant.CallEndReason;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.video.VideoSource;
import com.linecorp.andromeda.video.view.RenderView;

import app.camera.CameraSource;

import fm.n_2;

public final class CallMediaController {
    private final Session2 session;
    private final RenderView localVideoView;
    private final RenderView remoteVideoView;
    private final HoldCallInfo holdCallInfo;

    private static final Companion Companion = new Companion();

    /**
     * Returns the facing to switch to, or null when switching isn't possible: both facings must be
     * available and the call must be AUDIO_VIDEO. An unknown current facing leads to FRONT, FRONT
     * leads to BACK and BACK leads to FRONT; any other value throws.
     */
    private CameraSource.Facing selectCameraDirection(CameraSource cameraSource) {
        boolean canSwap = CameraSource.Facing.BACK.isAvailable() && CameraSource.Facing.FRONT.isAvailable();
        if (!canSwap || session.getMediaType() != MediaType.AUDIO_VIDEO) {
            return null;
        }

        CameraSource.Facing facing = cameraSource.getFacing();
        if (facing == null) {
            return CameraSource.Facing.FRONT;
        }
        switch (facing) {
            case FRONT:
                return CameraSource.Facing.BACK;
            case BACK:
                return CameraSource.Facing.FRONT;
            default:
                throw new n_2();
        }
    }

    /**
     * Mutes the mic first, then attaches the hold play and record sessions. If exactly one attach
     * succeeds, the hold is rolled back; otherwise video is stopped and the flag takes the common
     * result, so holding becomes true only when both attaches succeed.
     */
    private void applyHoldState() {
        setAudioMuted(true);
        boolean holdSuccess = session.attachSession(holdCallInfo.getPlayAudioControl());
        boolean audioSuccess = session.attachSession(holdCallInfo.getRecordAudioControl());

        if (holdSuccess != audioSuccess) {
            revertHoldState();
            return;
        }

        applyVideo(false);
        holdCallInfo.setHolding(holdSuccess);
    }

    /**
     * Mutes both hold sessions rather than detaching them, then clears the flag; the mic's mute
     * state isn't touched here.
     */
    private void revertHoldState() {
        session.setSessionMuted(holdCallInfo.getPlayAudioControl(), true);
        session.setSessionMuted(holdCallInfo.getRecordAudioControl(), true);
        holdCallInfo.setHolding(false);
    }

    public CallMediaController(Session2 hubble, RenderView localVideoView, RenderView remoteVideoView, HoldCallInfo holdCallInfo) {
        this.session = hubble;
        this.localVideoView = localVideoView;
        this.remoteVideoView = remoteVideoView;
        this.holdCallInfo = holdCallInfo;

        // Null views are skipped, so a screen without video can pass null for either one.
        if (localVideoView != null) hubble.addView(localVideoView);
        if (remoteVideoView != null) hubble.addRemoteView(remoteVideoView);
    }

    public final void endSession() {
        session.setConnectionOption(CallEndReason.THIS);
    }

    /**
     * Switching needs running video, a CameraSource as the video source, and a target from
     * selectCameraDirection.
     */
    public final boolean canSwitchCamera() {
        if (!isVideoEnabled()) return false;
        VideoSource videoSource = session.getVideoOptions();
        CameraSource camera = videoSource instanceof CameraSource ? (CameraSource) videoSource : null;
        if (camera == null) return false;
        return selectCameraDirection(camera) != null;
    }

    public final void detachVideoViews() {
        if (localVideoView != null) session.removeView(localVideoView);
        if (remoteVideoView != null) session.removeRemoteView(remoteVideoView);
    }

    public final CameraSource.Facing getCameraFacing() {
        VideoSource videoSource = session.getVideoOptions();
        CameraSource camera = videoSource instanceof CameraSource ? (CameraSource) videoSource : null;
        return camera != null ? camera.getFacing() : null;
    }

    public final boolean isAudioEnabled() {
        return !session.isMicMuted();
    }

    public final boolean isVideoEnabled() {
        return session.isVideoStarted();
    }

    public final boolean isHoldActive() {
        return holdCallInfo.isHolding();
    }

    /**
     * Needs both the CONNECTED state and a level strictly above 20: a level of 21 counts as good,
     * 20 doesn't.
     */
    public final boolean isGoodConnection() {
        return session.getState() == Connection.ConnectionState.CONNECTED
                && session.getPcmLevel().getLevel() > 20;
    }

    public final boolean isSpeakerOn() {
        return session.isSpeakerOn();
    }

    public final boolean isVideoCall() {
        return session.getMediaType() == MediaType.AUDIO_VIDEO;
    }

    /**
     * Steps the requested rotation from 0 to 1 to 2 to 3 and back to 0; a value such as 3 or 7
     * resets to 0. Does nothing on audio-only calls or when the source isn't a camera.
     */
    public final void cycleVideoDisplayMode() {
        if (session.getMediaType() != MediaType.AUDIO_VIDEO) return;
        VideoSource videoSource = session.getVideoOptions();
        CameraSource camera = videoSource instanceof CameraSource ? (CameraSource) videoSource : null;
        if (camera == null) return;

        int nextOrientation;
        switch (camera.getRequestedRotation()) {
            case 0:
                nextOrientation = 1;
                break;
            case 1:
                nextOrientation = 2;
                break;
            case 2:
                nextOrientation = 3;
                break;
            default:
                nextOrientation = 0;
                break;
        }

        camera.setOrientation(nextOrientation);
    }

    public final boolean setHold(boolean hold) {
        if (hold) {
            applyHoldState();
        } else {
            revertHoldState();
        }
        // Reads the flag back, so a hold request whose attaches fail returns false.
        return holdCallInfo.isHolding();
    }

    public final boolean applyVideo(boolean enabled) {
        // Audio-only calls return false without touching video.
        if (session.getMediaType() != MediaType.AUDIO_VIDEO) return false;
        if (enabled) {
            session.startVideo();
        } else {
            session.stopVideo();
        }
        // Returns the started state as the session reports it, which can differ from the request.
        return session.isVideoStarted();
    }

    public final boolean setAudioMuted(boolean muted) {
        session.setMicMuted(muted);
        return !session.isMicMuted();
    }

    public final void switchCamera() {
        VideoSource videoSource = session.getVideoOptions();
        CameraSource camera = videoSource instanceof CameraSource ? (CameraSource) videoSource : null;
        if (camera == null) return;
        CameraSource.Facing target = selectCameraDirection(camera);
        if (target == null) return;
        camera.setFacing(target);
    }

    public final boolean toggleVideo() {
        // Flips from the session's current state; on audio-only calls nothing changes and the
        // result is false.
        return applyVideo(!session.isVideoStarted());
    }

    public final boolean toggleMicrophone() {
        session.setMicMuted(!session.isMicMuted());
        return !session.isMicMuted();
    }

    public final boolean toggleSpeaker() {
        session.setSpeakerOn(!session.isSpeakerOn());
        return session.isSpeakerOn();
    }

    private static final class Companion {
        private Companion() {
        }
    }
}
