package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.hardware.Camera;

import app.camera.impl.CameraDevice;
import com.linecorp.andromeda.core.session.constant.MediaType;
import app.voip.session.LorleVikCallSession;

import call.session.CallHoldHandler;

import camera.CameraHolder;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A call rung by a VoIP push, answered, that the account turns to video opens the ongoing video screen: its camera button
 * turns the camera off and on, and switch camera turns it to the other facing.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingVideoCallCameraTest {
    private CallActivity screen;
    private CallHoldHandler engine;

    /** Answers a pushed call that the account turns to video, and opens its ongoing video screen. */
    private void openVideoCallScreen() throws Exception {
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

        screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVideoCallFragment)
                && screen.findViewById(R.id.ongoing_video_camera_button) != null);
        engine = session.getCallHoldHandler(null, null);
    }

    @Test
    public void cameraButtonTogglesTheCameraAndSwitchTurnsItsFacing() throws Exception {
        openVideoCallScreen();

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

    /**
     * A camera error that reaches the camera thread while switch camera is closing that camera to open the other one
     * must not hang the switch: the switching thread holds the holder's lock while it waits for the camera thread, and
     * the error callback on that thread waits for the same lock.
     */
    @Test
    public void cameraErrorWhileSwitchingCameraLetsTheSwitchOpenTheOtherCamera() throws Exception {
        openVideoCallScreen();
        screen.findViewById(R.id.ongoing_video_camera_button).performClick();
        waitFor(engine::isCameraEnabled);
        screen.findViewById(R.id.ongoing_video_switch_facing_button).performClick();
        waitFor(() -> CameraHolder.INSTANCE.currentSession != null
                && CameraHolder.INSTANCE.currentSession.handler != null);
        CameraHolder.CameraSession opened = CameraHolder.INSTANCE.currentSession;
        CameraHolder.CameraThread cameraThread = opened.thread;

        // The camera reports that its server died; Camera hands that to the app's error callback on the camera thread.
        CountDownLatch onCameraThread = new CountDownLatch(1);
        CountDownLatch errorArrives = new CountDownLatch(1);
        opened.handler.post(() -> {
            onCameraThread.countDown();
            try {
                errorArrives.await();
            } catch (InterruptedException ignored) {
            }
            CameraHolder.INSTANCE.errorCallback.onError(Camera.CAMERA_ERROR_SERVER_DIED, opened.camera);
        });
        assertTrue(onCameraThread.await(5, TimeUnit.SECONDS));

        screen.findViewById(R.id.ongoing_video_switch_facing_button).performClick();
        waitFor(() -> opened.thread == null);
        errorArrives.countDown();

        waitFor(() -> !cameraThread.isAlive() && CameraHolder.INSTANCE.currentSession != null
                && CameraHolder.INSTANCE.currentSession.device.getId() != opened.device.getId());
    }
}
