package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.hardware.Camera;

import app.camera.impl.CameraDevice;
import com.linecorp.andromeda.core.session.constant.MediaType;
import app.voip.session.LorleVikCallSession;

import call.session.CallHoldHandler;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * A call rung by a VoIP push, answered, that the account turns to video opens the ongoing video screen: its camera button
 * turns the camera off and on, and switch camera turns it to the other facing.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingVideoCallCameraTest {
    @Test
    public void cameraButtonTogglesTheCameraAndSwitchTurnsItsFacing() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);

        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVideoCallFragment)
                && screen.findViewById(R.id.ongoing_video_camera_button) != null);
        CallHoldHandler engine = session.getCallHoldHandler(null, null);

        boolean on = engine.isCameraEnabled();
        screen.findViewById(R.id.ongoing_video_camera_button).performClick();
        waitFor(() -> true);
        assertEquals(!on, engine.isCameraEnabled());
        screen.findViewById(R.id.ongoing_video_camera_button).performClick();
        waitFor(() -> true);
        assertEquals(on, engine.isCameraEnabled());

        CameraDevice camera = (CameraDevice) engine.hubble.C();
        CameraDevice.FacingMode facing = camera.facing;
        screen.findViewById(R.id.ongoing_video_switch_facing_button).performClick();
        assertNotEquals(facing, camera.facing);
    }
}
